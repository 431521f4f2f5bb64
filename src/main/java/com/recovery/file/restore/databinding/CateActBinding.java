/*
 * Wraps the inflated activity_cate layout, exposing its included toolbar as a nested
 * ToolbarBinding and its RecyclerView as a field. The constructor finds each view by id once.
 * setContainedBinding then registers the toolbar binding as a child of this binding.
 */
package com.recovery.file.restore.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;

/** Binding for res/layout/activity_cate.xml, written by hand in place of the data binding compiler's. */
public class CateActBinding extends PlainLayoutBinding {
    @NonNull
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final RecyclerView recyclerView;

    public CateActBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        this.includeToolbar = ToolbarBinding.bind(root.findViewById(R.id.include_toolbar));
        this.recyclerView = root.findViewById(R.id.recycler_view);
        setContainedBinding(includeToolbar);
    }
}
