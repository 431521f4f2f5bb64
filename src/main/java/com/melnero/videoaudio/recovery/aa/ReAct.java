/*
 * Shows the restored files in two swipeable tabs, a video list then an audio list, and can show an
 * interstitial on entry. init builds the pager and, when the showInterAd extra (default true) is
 * set, requests the tertiary ad, whose result is ignored.
 */
package com.melnero.videoaudio.recovery.aa;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.ui.base.BaseBindingActivity;
import com.melnero.videoaudio.recovery.ui.fragment.AudioListFragment;
import com.melnero.videoaudio.recovery.ui.fragment.VideoListFragment;
import com.melnero.videoaudio.recovery.core.AdManager;
import com.melnero.videoaudio.recovery.core.AdResultListener;
import com.recovery.file.restore.databinding.ReActBinding;

import java.util.ArrayList;
import java.util.List;

public class ReAct extends BaseBindingActivity<ReActBinding> {

    private List<Fragment> fragments;
    private SectionsPagerAdapter pagerAdapter;
    private boolean showInterAd;

    /**
     * Wraps parallel fragment and title lists: position n takes fragment n and title n, so both
     * lists must have the same length and order. A null fragment list gives zero pages.
     */
    class SectionsPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private List<String> titleList;

        public SectionsPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList == null ? null : titleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList == null ? null : fragmentList.get(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_re;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.view_restore_photos);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected void bindViews() {
        showInterAd = getIntent().getBooleanExtra("showInterAd", true);
    }

    @Override
    protected void loadData() {
    }

    private void setupPager() {
        // Titles are added in the same order as the fragments: index 0 is the video list and index
        // 1 the audio list.
        fragments = new ArrayList<>();
        fragments.add(new VideoListFragment());
        fragments.add(new AudioListFragment());
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.scan_photo));
        titles.add(getString(R.string.scan_audio));
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager takes each tab label from getPageTitle, so the title list supplies
        // the tab text.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // A limit of 1 keeps one neighbouring page alive, so with two pages both fragments stay
        // created while either is shown.
        binding.viewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setupPager();
        if (showInterAd) {
            AdManager.getInstance().showTertiaryAd(this, new AdResultListener() {
                @Override
                public void onResult(boolean adShown) {

                }
            });
        }
    }
}
