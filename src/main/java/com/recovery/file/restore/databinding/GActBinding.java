package com.recovery.file.restore.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding for res/layout/activity_g.xml, written by hand in place of the data binding compiler's. */
public class GActBinding extends PlainLayoutBinding {
    public GActBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
