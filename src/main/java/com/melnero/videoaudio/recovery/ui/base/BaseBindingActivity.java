/*
 * Base activity for data-binding screens. It applies the chosen language, locks portrait
 * orientation, inflates the subclass layout and then runs the subclass hooks in a fixed order.
 * Subclasses supply the layout id, toolbar and title. When a toolbar is given, it becomes the
 * action bar with an up arrow that goes back through onBackPressed. A single ProgressDialog field
 * lets showProgress and dismissProgress pair up across calls.
 */
package com.melnero.videoaudio.recovery.ui.base;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.core.Logger;
import com.melnero.videoaudio.recovery.core.SettingsStore;

import java.util.Locale;

public abstract class BaseBindingActivity<T extends ViewDataBinding> extends AppCompatActivity
        implements Toolbar.OnMenuItemClickListener {

    protected T binding;
    protected ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout inflates with strings from the chosen locale.
        applyLocale();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        int layoutId = getLayoutId();
        // A subclass returning -1 gets no content view. None of the hooks run and binding stays
        // null.
        if (layoutId != -1) {
            binding = DataBindingUtil.setContentView(this, layoutId);

            // These hooks run in this order after binding is set, so getToolbar and init can
            // read views from it.
            bindViews();
            setupToolbar();
            init(savedInstanceState);
            loadData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is treated as a back press.
        // Other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Does nothing when getToolbar returns null. An empty or null title falls back to the app
     * name.
     */
    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            String title = getToolbarTitle();
            if (!TextUtils.isEmpty(title)) {
                toolbar.setTitle(title);
            } else {
                toolbar.setTitle(R.string.app_name);

            }
            setSupportActionBar(toolbar);
            // getSupportActionBar is non-null here because setSupportActionBar was just called
            // with a toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setOnMenuItemClickListener(this);
        }
    }

    protected abstract Toolbar getToolbar();

    protected abstract void init(Bundle bundle);

    protected abstract void loadData();

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves toolbar menu clicks unhandled here, so subclasses override this
        // to act on them.
        return false;
    }

    protected abstract String getToolbarTitle();


    /**
     * A non-empty user key from SettingsStore is used as the language code. Otherwise the device's
     * default language is used. The locale is written into the shared Resources configuration.
     */
    private void applyLocale() {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (!TextUtils.isEmpty(SettingsStore.getInstance().getUserKey())) {
            configuration.locale = new Locale(SettingsStore.getInstance().getUserKey());
        } else {
            configuration.locale = new Locale(Locale.getDefault().getLanguage());
        }
        resources.updateConfiguration(configuration, null);
        resources.flushLayoutCache();
        resources.updateConfiguration(configuration, displayMetrics);
    }

    public void dismissProgress() {
        try {
            // Once destroyed, the dialog's window is already gone and the field stays set.
            if (isDestroyed()) return;
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            Logger.logAppMessage(Log.getStackTraceString(e));
        }

    }

    /**
     * Creates the dialog only once and reuses it. A second call while it is showing just calls
     * show again, and dismissProgress clears the field so the next call creates a new one.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.md_loading));
        }
        progressDialog.show();
    }
}
