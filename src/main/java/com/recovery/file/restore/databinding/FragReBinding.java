package com.recovery.file.restore.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;

/** Binding for res/layout/frag_re.xml, written by hand in place of the data binding compiler's. */
public class FragReBinding extends PlainLayoutBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public FragReBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        this.recyclerView = (RecyclerView) root;
    }
}
