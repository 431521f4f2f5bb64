/*
 * Lists the audio files of one RecoveryCategory as rows with name, path, formatted size and a
 * check icon, and lets the user toggle selection. The selection lives in the selected list
 * inherited from MediaBaseAdapter. Each tap updates that list and the row's icon directly, then
 * calls the listener's onDismissed. Row count and row contents both come from source.getFiles(),
 * so positions line up with that list.
 */
package com.melnero.videoaudio.recovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.adapter.base.MediaBaseAdapter;
import com.melnero.videoaudio.recovery.model.RecoveryCategory;
import com.melnero.videoaudio.recovery.listener.DismissListener;
import com.melnero.videoaudio.recovery.core.RecoveryUtils;

import java.io.File;

public class AudioListAdapter extends MediaBaseAdapter {


    public AudioListAdapter(Context context, RecoveryCategory recoveryCategory, DismissListener dismissListener){
        super(context, recoveryCategory, dismissListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position indexes source.getFiles() directly; getItemCount in the base class uses the
        // size of the same list.
        File file = source.getFiles().get(position);
        AudioViewHolder audioViewHolder = (AudioViewHolder)holder;
        audioViewHolder.nameView.setText(file.getName());
        audioViewHolder.pathView.setText(file.getPath());
        audioViewHolder.sizeView.setText(RecoveryUtils.formatFileSize(file.length()));
        // contains relies on File.equals, which compares paths, so a file counts as selected by
        // its path. Rebinding sets the icon from the list, so a recycled row never keeps the
        // previous file's check state.
        if(selected.contains(file)){
            audioViewHolder.checkIcon.setImageResource(R.drawable.ic_right);
        }else{
            audioViewHolder.checkIcon.setImageResource(R.drawable.ic_right_disable);
        }
        audioViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps do nothing at all and the selection is not changed.
                if(listener!=null){
                    // The first tap adds the file and shows ic_right; a second tap removes it and
                    // shows ic_right_disable. The file is the one captured at this bind, and each
                    // rebind replaces the click listener.
                    if(!selected.contains(file)) {
                        selected.add(file);
                        audioViewHolder.checkIcon.setImageResource(R.drawable.ic_right);
                    }else{
                        selected.remove(file);
                        audioViewHolder.checkIcon.setImageResource(R.drawable.ic_right_disable);
                    }
                    listener.onDismissed();
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_au, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        AudioViewHolder audioViewHolder = (AudioViewHolder)holder;
        // The texts are cleared on recycle; the check icon is not reset here because the next bind
        // always sets it.
        audioViewHolder.sizeView.setText("");
        audioViewHolder.pathView.setText("");
        audioViewHolder.nameView.setText("");
        super.onViewRecycled(holder);
    }

    /**
     * Looks up the four row views once per inflated row, so binding does no further lookups.
     */
    class AudioViewHolder extends RecyclerView.ViewHolder{
        TextView sizeView;
        TextView nameView;
        TextView pathView;
        ImageView checkIcon;
        AudioViewHolder(View view){
            super(view);
            sizeView = view.findViewById(R.id.tv_size);
            nameView = view.findViewById(R.id.tv_name);
            pathView = view.findViewById(R.id.tv_path);
            checkIcon = view.findViewById(R.id.ic_check);
        }
    }
}
