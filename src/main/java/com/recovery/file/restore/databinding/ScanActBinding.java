/*
 * Wraps the inflated activity_scan layout. It keeps the toolbar as a nested child binding and
 * holds three LinearLayouts (scan_container, scanning_layout, result_layout) as fields. It also
 * holds two count texts, the ad_container frame, the ad_badge text and fallback_view. The
 * constructor finds each view by id once, then registers the toolbar binding.
 */
package com.recovery.file.restore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;

/** Binding for res/layout/activity_scan.xml, written by hand in place of the data binding compiler's. */
public class ScanActBinding extends PlainLayoutBinding {
    @NonNull
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final LinearLayout scanContainer;
    @NonNull
    public final LinearLayout scanningLayout;
    @NonNull
    public final TextView foundCountText;
    @NonNull
    public final LinearLayout resultLayout;
    @NonNull
    public final TextView totalCountText;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TextView adBadge;
    @NonNull
    public final TextView fallbackView;

    public ScanActBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        // The toolbar id is toolbar_layout here, as in MActBinding, ReActBinding and
        // RecActBinding. CateActBinding, FinActBinding and LaActBinding use include_toolbar
        // instead.
        this.toolbarLayout = ToolbarBinding.bind(root.findViewById(R.id.toolbar_layout));
        this.scanContainer = root.findViewById(R.id.scan_container);
        this.scanningLayout = root.findViewById(R.id.scanning_layout);
        this.foundCountText = root.findViewById(R.id.found_count_text);
        this.resultLayout = root.findViewById(R.id.result_layout);
        this.totalCountText = root.findViewById(R.id.total_count_text);
        this.adContainer = root.findViewById(R.id.ad_container);
        this.adBadge = root.findViewById(R.id.ad_badge);
        this.fallbackView = root.findViewById(R.id.fallback_view);
        setContainedBinding(toolbarLayout);
    }
}
