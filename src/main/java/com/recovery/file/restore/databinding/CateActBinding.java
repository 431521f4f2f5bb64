package com.recovery.file.restore.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;

/** Binding for res/layout/activity_cate.xml, written by hand in place of the data binding compiler's. */
public class CateActBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final RecyclerView recyclerView;

    public CateActBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.includeToolbar = ToolbarBinding.bind(root.findViewById(R.id.include_toolbar));
        this.recyclerView = root.findViewById(R.id.recycler_view);
        setContainedBinding(includeToolbar);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
