/*
 * Wraps a Toolbar that is itself the root of its layout, so the root view is cast rather than
 * searched. The screen bindings create one through bind for their included toolbar.
 */
package com.recovery.file.restore.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

/** Binding for res/layout/toolbar.xml, written by hand in place of the data binding compiler's. */
public class ToolbarBinding extends PlainLayoutBinding {
    @NonNull
    public final Toolbar toolbar;

    public ToolbarBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        this.toolbar = (Toolbar) root;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        return new ToolbarBinding(null, view);
    }
}
