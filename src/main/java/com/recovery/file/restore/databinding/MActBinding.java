/*
 * Wraps the inflated activity_m layout. Its toolbar is looked up by toolbar_layout rather than
 * include_toolbar and becomes a nested binding registered as a child. ad_layout is kept as a
 * TextView field.
 */
package com.recovery.file.restore.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;

/** Binding for res/layout/activity_m.xml, written by hand in place of the data binding compiler's. */
public class MActBinding extends PlainLayoutBinding {
    @NonNull
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final TextView adLayout;

    public MActBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        this.toolbarLayout = ToolbarBinding.bind(root.findViewById(R.id.toolbar_layout));
        this.adLayout = root.findViewById(R.id.ad_layout);
        setContainedBinding(toolbarLayout);
    }
}
