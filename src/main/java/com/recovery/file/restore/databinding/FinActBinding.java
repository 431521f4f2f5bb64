/*
 * Wraps the inflated activity_fin layout. It holds the included toolbar as a nested binding and
 * keeps an image view, the category text, the close text and the ad frame as fields. Each view is
 * found by id once in the constructor, so the screen reads fields instead of searching the tree.
 */
package com.recovery.file.restore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;

/** Binding for res/layout/activity_fin.xml, written by hand in place of the data binding compiler's. */
public class FinActBinding extends PlainLayoutBinding {
    @NonNull
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final ImageView leftView;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView closeView;
    @NonNull
    public final FrameLayout adContainer;

    public FinActBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        this.includeToolbar = ToolbarBinding.bind(root.findViewById(R.id.include_toolbar));
        this.leftView = root.findViewById(R.id.left_view);
        // FinishScreenTest reads the message passed to Navigator.openFinish back from this view.
        this.tvCategory = root.findViewById(R.id.tv_category);
        this.closeView = root.findViewById(R.id.close_view);
        this.adContainer = root.findViewById(R.id.ad_container);
        // Runs after every field is set, linking the toolbar binding to this one as a child.
        setContainedBinding(includeToolbar);
    }
}
