/*
 * Wraps the inflated activity_lau layout and keeps its logo image and two text views as fields,
 * each found by id once in the constructor. Unlike most of the screen bindings it has no toolbar,
 * so it registers no child binding.
 */
package com.recovery.file.restore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;

/** Binding for res/layout/activity_lau.xml, written by hand in place of the data binding compiler's. */
public class LauActBinding extends PlainLayoutBinding {
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    public LauActBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        this.logoView = root.findViewById(R.id.logo_view);
        this.titleView = root.findViewById(R.id.title_view);
        this.subtitleView = root.findViewById(R.id.subtitle_view);
    }
}
