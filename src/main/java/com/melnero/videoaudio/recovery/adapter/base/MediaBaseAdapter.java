/*
 * Shared base for selectable file lists. It holds the context, the RecoveryCategory whose files
 * are the rows, a DismissListener, a new empty selection list and a tile size. Subclasses bind
 * rows from source.getFiles() and add or remove files in selected. Owners read the selection with
 * getSelected and reset it with clearSelection.
 */
package com.melnero.videoaudio.recovery.adapter.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnero.videoaudio.recovery.model.RecoveryCategory;
import com.melnero.videoaudio.recovery.listener.DismissListener;
import com.melnero.videoaudio.recovery.core.RecoveryUtils;

import java.io.File;
import java.util.ArrayList;

public class MediaBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected int itemSize;
    protected Context context;
    protected ArrayList<File> selected;
    protected RecoveryCategory source;
    protected DismissListener listener;
    public MediaBaseAdapter(Context context, RecoveryCategory recoveryCategory, DismissListener dismissListener){
        this.context = context;
        this.listener = dismissListener;
        this.source = recoveryCategory;
        this.selected = new ArrayList<>();
        // Half the screen width minus 20 px, using integer division; for example, a 1080 px screen
        // gives 520 px tiles.
        itemSize = RecoveryUtils.getScreenWidth(context)/2 - 20;
    }

    @Override
    public int getItemCount() {
        return source.getFiles().size();
    }

    // Subclasses supply the view holders and binding.
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    public void clearSelection(){
        selected.clear();
        // Notifying every row makes each check mark be redrawn from the now-empty list.
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by the caller also change
     * what the rows show on their next bind.
     */
    public ArrayList<File> getSelected() {
        return selected;
    }
}
