/*
 * Lists the files of one RecoveryCategory passed in the intent, lets the user select some and
 * restores the selection. bindViews reads the category extra; init leaves at once for the finish
 * screen when the category is empty, otherwise picks a two-column grid adapter for recovery type 1
 * and a linear audio list for any other type. The adapter holds the selection; updateSummary
 * recounts it whenever onDismissed fires, and onRecoveryClick restores it when at least one
 * category file is selected.
 */
package com.melnero.videoaudio.recovery.aa;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.RecoveryApp;
import com.melnero.videoaudio.recovery.adapter.AudioListAdapter;
import com.melnero.videoaudio.recovery.adapter.ImageListAdapter;
import com.melnero.videoaudio.recovery.adapter.base.MediaBaseAdapter;
import com.melnero.videoaudio.recovery.ui.base.BaseBindingActivity;
import com.melnero.videoaudio.recovery.model.RecoveryCategory;
import com.melnero.videoaudio.recovery.listener.DismissListener;
import com.melnero.videoaudio.recovery.core.Navigator;
import com.melnero.videoaudio.recovery.core.RecoveryUtils;
import com.melnero.videoaudio.recovery.core.ToastHelper;
import com.recovery.file.restore.databinding.RecActBinding;

import java.io.File;

public class RecAct extends BaseBindingActivity<RecActBinding> implements DismissListener {
    private MediaBaseAdapter adapter;
    private RecoveryCategory category;

    private boolean noneSelected() {
        // Checks every category file against the adapter's selection, so selected items outside
        // this category are ignored; an empty category returns true.
        boolean noneSelected = true;
        for (File file : category.getFiles()) {
            if (adapter.getSelected().contains(file)) {
                noneSelected = false;
            }
        }
        return noneSelected;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.restore_photo);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected void bindViews() {
        category = (RecoveryCategory) getIntent().getSerializableExtra("category");
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // An empty category never builds an adapter; returning here keeps updateSummary and the
        // rest of init from reaching a null adapter.
        if (category.getFiles().size() == 0) {
            Navigator.openFinish(this, getString(R.string.no_recovery_photo), false);
            finish();
            return;
        }
        if (RecoveryApp.getInstance().getRecoveryType() == 1) {
            adapter = new ImageListAdapter(this, category, this);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            adapter = new AudioListAdapter(this, category, this);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        binding.recyclerView.setAdapter(adapter);
        updateSummary();
    }

    public void refreshList() {
        adapter.clearSelection();
    }

    public void updateSummary() {
        int selected = 0;
        long totalSize = 0;
        // Only selected files that still exist on disk count. Example: three selected files of
        // 1,048,576 bytes each, one since deleted, give 2 files and a total of 2,097,152 bytes
        // passed to formatFileSize.
        if (category.getFiles().size() != 0) {
            for (File file : category.getFiles()) {
                if (adapter.getSelected().contains(file) && file.exists()) {
                    selected++;
                    totalSize += file.length();
                }
            }
            binding.summaryText.setText("(" + selected + " File(s), " + RecoveryUtils.formatFileSize(totalSize) + " size)");
        }
    }

    @Override
    public void onDismissed() {
        updateSummary();
    }

    public void onRecoveryClick(View view) {
        if (noneSelected()) {
            ToastHelper.showToast(R.string.cannot_delete);
        } else {
            // Restores the whole selection set returned by the adapter, as already checked by
            // noneSelected.
            RecoveryUtils.restoreFiles(this, adapter.getSelected());
        }
    }
}
