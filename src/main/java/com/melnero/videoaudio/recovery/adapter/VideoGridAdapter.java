/*
 * Grid of video files in which tapping a tile opens the file through RecoveryUtils.openFile. With
 * an empty list, the item count, the view type and holder creation together produce one row of
 * type 0 that inflates view_empty. Otherwise every row is type 1 and shows a Glide thumbnail in a
 * square card. Unlike the selectable media adapters, it keeps no selection and receives its file
 * list directly from the caller.
 */
package com.melnero.videoaudio.recovery.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.core.Logger;
import com.melnero.videoaudio.recovery.core.RecoveryUtils;

import java.io.File;
import java.util.ArrayList;

public class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The list passed in is kept as is; the item count and view type read its size each time they
     * are called.
     */
    private ArrayList<File> files;
    private Context context;
    private int itemSize;
    public VideoGridAdapter(Context context, ArrayList<File> files){
        this.context = context;
        this.files = files;
        // Half the screen width minus 20 px, using integer division; for example, a 720 px screen
        // gives 360 - 20 = 340 px, and a 1081 px screen gives 540 - 20 = 520 px.
        itemSize = RecoveryUtils.getScreenWidth(context)/2 - 20;
    }

    @Override
    public int getItemCount() {
        // An empty list still has one row: the empty view of type 0.
        return files.size() == 0 ? 1 : files.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on whether the list is empty, never on the position.
        if(files.size() == 0){
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof check skips the empty-view holder, which has nothing to fill.
        if(holder instanceof VideoViewHolder){
            final File file = files.get(position);
            final VideoViewHolder videoViewHolder = (VideoViewHolder)holder;
            try {
                Glide.with(context).load(file.getPath()).apply(new RequestOptions().placeholder(R.drawable.ic_default_video).error(R.drawable.ic_default_video)).into(videoViewHolder.thumbnail);
            }catch(Exception e){
                Logger.logMessage(Log.getStackTraceString(e));
            }
            videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the file captured at bind time; each rebind replaces this listener
                    // with one for the new file.
                    RecoveryUtils.openFile(context, file);
                }
            });
        }

    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 0){
            // RecyclerView.ViewHolder is abstract, so the empty view is wrapped in an anonymous
            // subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty, parent, false)) {
            };
        }
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_re_v, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Clears the old frame so a reused tile does not show the previous video while the next
        // thumbnail loads. The empty view has no thumbnail.
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).thumbnail.setImageDrawable(null);
        }
        super.onViewRecycled(holder);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        CardView cardView;
        VideoViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.cv_image);
            thumbnail = view.findViewById(R.id.im_image);
            // The card is resized to an itemSize square once, when the holder is created, so
            // reused holders keep that size.
            ViewGroup.LayoutParams layout = cardView.getLayoutParams();
            layout.width = itemSize;
            layout.height = itemSize;
            cardView.setLayoutParams(layout);

        }
    }
}
