/*
 * Base fragment that inflates its data-binding layout once and keeps it for the fragment's
 * lifetime. The three hooks run only at that first inflation, and later onCreateView calls return
 * the same root view.
 */
package com.melnero.videoaudio.recovery.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends Fragment {
    protected T binding;
    protected BaseBindingActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must be a BaseBindingActivity, or this cast throws ClassCastException.
        if (this.activity == null) {
            this.activity = (BaseBindingActivity) getActivity();
        }
        // binding survives view recreation, so prepareViews, initViews and attachListeners run
        // once per fragment instance, not once per view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container,
                    false);
            prepareViews();
            initViews(savedInstanceState);
            attachListeners();
        }
        // the cached root may still be attached to a previous container
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }
        return binding.getRoot();
    }

    protected abstract int getLayoutId();

    protected abstract void prepareViews();

    protected abstract void initViews(Bundle bundle);

    protected abstract void attachListeners();
}
