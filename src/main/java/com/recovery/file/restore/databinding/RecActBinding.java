/*
 * Wraps the inflated activity_rec layout: the toolbar as a nested binding, a RecyclerView and a
 * summary TextView. Each view is found by id once in the constructor, so the screen keeps direct
 * references. The toolbar binding is registered as a child only after all fields are set.
 */
package com.recovery.file.restore.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;

/** Binding for res/layout/activity_rec.xml, written by hand in place of the data binding compiler's. */
public class RecActBinding extends PlainLayoutBinding {
    @NonNull
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView summaryText;

    public RecActBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        this.toolbarLayout = ToolbarBinding.bind(root.findViewById(R.id.toolbar_layout));
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.summaryText = root.findViewById(R.id.summary_text);
        setContainedBinding(toolbarLayout);
    }
}
