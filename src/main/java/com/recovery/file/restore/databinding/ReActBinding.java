/*
 * Wraps the inflated activity_re layout. It holds the toolbar as a nested child binding, found by
 * toolbar_layout, plus a TabLayout and a ViewPager. The constructor looks each view up by id once,
 * after the base class has tagged the root, and registers the toolbar binding last.
 */
package com.recovery.file.restore.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;

/** Binding for res/layout/activity_re.xml, written by hand in place of the data binding compiler's. */
public class ReActBinding extends PlainLayoutBinding {
    @NonNull
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    public ReActBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        this.toolbarLayout = ToolbarBinding.bind(root.findViewById(R.id.toolbar_layout));
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.viewPager = root.findViewById(R.id.view_pager);
        setContainedBinding(toolbarLayout);
    }
}
