/*
 * Grid of image files for one RecoveryCategory. Each tile is a square with a Glide thumbnail, a
 * size label and a check mark that is visible when the file is selected. Like the audio list, it
 * keeps the selection in the inherited selected list and calls onDismissed after each toggle.
 * Unlike the audio list, it decides each toggle from the check icon's visibility, which the bind
 * step sets from the list. The tile side is the base class's itemSize.
 */
package com.melnero.videoaudio.recovery.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.adapter.base.MediaBaseAdapter;
import com.melnero.videoaudio.recovery.model.RecoveryCategory;
import com.melnero.videoaudio.recovery.listener.DismissListener;
import com.melnero.videoaudio.recovery.core.Logger;
import com.melnero.videoaudio.recovery.core.RecoveryUtils;

import java.io.File;

public class ImageListAdapter extends MediaBaseAdapter {


    public ImageListAdapter(Context context, RecoveryCategory recoveryCategory, DismissListener dismissListener){
        super(context, recoveryCategory, dismissListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final File file = source.getFiles().get(position);
        final ImageViewHolder imageViewHolder = (ImageViewHolder)holder;
        imageViewHolder.sizeView.setText(RecoveryUtils.formatFileSize(file.length()));
        // The click handler later reads this visibility as the selection state, so the bind step
        // must keep it in step with the selected list.
        if(selected.contains(file)){
            imageViewHolder.checkIcon.setVisibility(View.VISIBLE);
        }else{
            imageViewHolder.checkIcon.setVisibility(View.GONE);
        }
        try {
            // Glide loads from the file path, with ic_default_video as both the placeholder and
            // the error image. An exception while the request is being set up is logged through
            // Logger instead of ending the bind.
            Glide.with(context).load(file.getPath()).apply(new RequestOptions().placeholder(R.drawable.ic_default_video).error(R.drawable.ic_default_video)).into(imageViewHolder.thumbnail);
        }catch(Exception e){
            Logger.logMessage(Log.getStackTraceString(e));
        }
        imageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    // GONE means unselected, so the tap adds the file and shows the mark; VISIBLE
                    // means selected, so the tap removes the file and hides the mark. Because the
                    // bind step sets the icon from the list, each add is paired with a later
                    // remove of the same file.
                    if(imageViewHolder.checkIcon.getVisibility()==View.GONE) {
                        selected.add(file);
                        imageViewHolder.checkIcon.setVisibility(View.VISIBLE);
                    }else{
                        selected.remove(file);
                        imageViewHolder.checkIcon.setVisibility(View.GONE);
                    }
                    listener.onDismissed();
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_im, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ImageViewHolder imageViewHolder = (ImageViewHolder)holder;
        imageViewHolder.sizeView.setText("");
        // Clearing the drawable stops a reused tile from showing the previous image while the next
        // thumbnail loads.
        imageViewHolder.thumbnail.setImageDrawable(null);
        super.onViewRecycled(holder);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder{
        TextView sizeView;
        ImageView thumbnail;
        ImageView checkIcon;
        ImageViewHolder(View view){
            super(view);
            sizeView = view.findViewById(R.id.tv_size);
            thumbnail = view.findViewById(R.id.im_image);
            checkIcon = view.findViewById(R.id.ic_check);
            // The content area is forced to an itemSize square; for example, on a 1080 px wide
            // screen each side is 1080/2 - 20 = 520 px.
            RelativeLayout relativeLayout = view.findViewById(R.id.lv_content);
            ViewGroup.LayoutParams layout = relativeLayout.getLayoutParams();
            layout.width = itemSize;
            layout.height = itemSize;
            relativeLayout.setLayoutParams(layout);
        }
    }
}
