/*
 * Wraps the inflated activity_la layout: a nested toolbar binding plus six text views with the ids
 * tv_english through tv_russian. The constructor finds every view by id once and then registers
 * the toolbar binding as a child. Screens therefore hold direct references to the views.
 */
package com.recovery.file.restore.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;

/** Binding for res/layout/activity_la.xml, written by hand in place of the data binding compiler's. */
public class LaActBinding extends PlainLayoutBinding {
    @NonNull
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final TextView tvEnglish;
    @NonNull
    public final TextView tvArabic;
    @NonNull
    public final TextView tvFrench;
    @NonNull
    public final TextView tvPortuguese;
    @NonNull
    public final TextView tvSpanish;
    @NonNull
    public final TextView tvRussian;

    public LaActBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        // The include must carry the id include_toolbar, and its root must be a Toolbar, because
        // ToolbarBinding casts the view it is given.
        this.includeToolbar = ToolbarBinding.bind(root.findViewById(R.id.include_toolbar));
        this.tvEnglish = root.findViewById(R.id.tv_english);
        this.tvArabic = root.findViewById(R.id.tv_arabic);
        this.tvFrench = root.findViewById(R.id.tv_french);
        this.tvPortuguese = root.findViewById(R.id.tv_portuguese);
        this.tvSpanish = root.findViewById(R.id.tv_spanish);
        this.tvRussian = root.findViewById(R.id.tv_russian);
        setContainedBinding(includeToolbar);
    }
}
