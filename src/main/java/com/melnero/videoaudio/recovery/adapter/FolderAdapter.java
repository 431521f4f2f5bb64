/*
 * Lists the groups of the last scan in a RecyclerView and opens a group's files when its tile is
 * tapped. getItemCount and onBindViewHolder each call getGroups() again instead of keeping a list,
 * so counts and rows follow the scanner's current result. Subclasses switch the data source and
 * the thumbnail by overriding getGroups and bindThumbnail, as AudioGroupAdapter does.
 */
package com.melnero.videoaudio.recovery.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.core.Logger;
import com.melnero.videoaudio.recovery.core.MediaFileScanner;
import com.melnero.videoaudio.recovery.core.Navigator;
import com.melnero.videoaudio.recovery.model.RecoveryCategory;

import java.util.ArrayList;

/**
 * One tile per video folder of the last scan, with its name and file count. A tap opens the
 * folder's files.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.GroupViewHolder> {

    /**
     * Used for Glide loads and for opening a group. Rows are inflated from the parent's context
     * instead.
     */
    protected Context context;

    public FolderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Called for every count and every bind, so this is the one place where the data source is
     * chosen.
     */
    protected ArrayList<RecoveryCategory> getGroups() {
        return MediaFileScanner.getInstance().getFolders();
    }

    // The first file's thumbnail; a failing load is logged so the tile still opens.
    protected void bindThumbnail(ImageView thumbnail, RecoveryCategory category) {
        // A group with no files makes get(0) throw, and the catch below turns that into a log
        // line. An unreadable image is handled by Glide instead, which shows ic_default_video.
        try {
            Glide.with(context).load(category.getFiles().get(0).getPath()).apply(new RequestOptions().placeholder(R.drawable.ic_default_video).error(R.drawable.ic_default_video)).into(thumbnail);
        } catch (Exception e) {
            Logger.logMessage(Log.getStackTraceString(e));
        }
    }

    @Override
    public int getItemCount() {
        // One row per group; an empty scan result gives 0 rows.
        return getGroups().size();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself, and a view
        // that already has a parent cannot be added again.
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        // final so that the click listener can capture it. Each bind sets a new listener tied to
        // the group bound at this position.
        final RecoveryCategory category = getGroups().get(position);
        holder.nameView.setText(category.getName());
        holder.countView.setText(String.valueOf(category.getFiles().size()));
        bindThumbnail(holder.thumbnail, category);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the group object, not the position, so a tap opens the group that was
                // bound to this tile.
                Navigator.openRecoveryCategory(context, category);
            }
        });
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameView;
        TextView countView;

        GroupViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.im_image);
            nameView = view.findViewById(R.id.tv_name);
            countView = view.findViewById(R.id.tv_count);
        }
    }
}
