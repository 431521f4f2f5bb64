/*
 * Reuses FolderAdapter's tiles, item count and tap handling for the audio groups of
 * AudioFileScanner's last scan. It overrides only where the list comes from and the thumbnail
 * step.
 */
package com.melnero.videoaudio.recovery.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melnero.videoaudio.recovery.core.AudioFileScanner;
import com.melnero.videoaudio.recovery.model.RecoveryCategory;

import java.util.ArrayList;

/**
 * One tile per audio group of the last scan; audio tiles carry no thumbnail.
 */
public class AudioGroupAdapter extends FolderAdapter {

    public AudioGroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected ArrayList<RecoveryCategory> getGroups() {
        return AudioFileScanner.getInstance().getAudioGroups();
    }

    @Override
    protected void bindThumbnail(ImageView thumbnail, RecoveryCategory category) {
        // GONE rather than INVISIBLE, so the image takes no space in the tile.
        thumbnail.setVisibility(View.GONE);
    }
}
