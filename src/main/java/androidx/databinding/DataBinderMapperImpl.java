/*
 * Maps a layout resource id to a binding object wrapped around that layout's inflated root.
 * getDataBinder compares the id with ten R.layout constants in turn and builds the matching
 * binding class around the view; any other id gives null. The multi-root overload, the tag lookup
 * and the BR-name lookup answer null or 0 whatever their input. So only the single-root layouts
 * listed here can be bound.
 */
package androidx.databinding;

import android.view.View;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.recovery.file.restore.databinding.CateActBinding;
import com.recovery.file.restore.databinding.FinActBinding;
import com.recovery.file.restore.databinding.FragReBinding;
import com.recovery.file.restore.databinding.GActBinding;
import com.recovery.file.restore.databinding.LaActBinding;
import com.recovery.file.restore.databinding.LauActBinding;
import com.recovery.file.restore.databinding.MActBinding;
import com.recovery.file.restore.databinding.ReActBinding;
import com.recovery.file.restore.databinding.RecActBinding;
import com.recovery.file.restore.databinding.ScanActBinding;

/**
 * Written by hand in place of the class the data binding compiler generates: DataBindingUtil
 * creates it and asks it for the binding of each inflated layout, by layout id.
 */
class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Resource ids are distinct, so the order of these checks does not change the result. For
        // example, an inflated activity_scan fails the first four compares and gets a
        // ScanActBinding at the fifth.
        if (layoutId == R.layout.activity_lau) return new LauActBinding(component, view);
        if (layoutId == R.layout.activity_la) return new LaActBinding(component, view);
        if (layoutId == R.layout.activity_g) return new GActBinding(component, view);
        if (layoutId == R.layout.activity_m) return new MActBinding(component, view);
        if (layoutId == R.layout.activity_scan) return new ScanActBinding(component, view);
        if (layoutId == R.layout.activity_cate) return new CateActBinding(component, view);
        if (layoutId == R.layout.activity_rec) return new RecActBinding(component, view);
        if (layoutId == R.layout.activity_fin) return new FinActBinding(component, view);
        if (layoutId == R.layout.activity_re) return new ReActBinding(component, view);
        if (layoutId == R.layout.frag_re) return new FragReBinding(component, view);
        // A layout not listed above, such as adapter_group, gets no binding here.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Binding several root views is not supported: this overload answers null for every layout
        // id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tag lookup answers 0 for any tag, so bindings are found only by layout id through
        // getDataBinder above.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
