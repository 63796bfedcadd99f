/*
 * Backs the main screen's pager with four tab fragments: home, chart, black list and blocking
 * mode, created on demand by position. The number of pages comes from the count passed to the
 * constructor.
 */
package com.zenratec.antisocial_personal.deprecated.ui.adapter;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenratec.antisocial_personal.deprecated.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.main.BlackListFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.main.BlockingModeFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.main.ChartFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.main.HomeFragment;

public class MainTabPageAdapter extends FragmentPagerAdapter {

    int mNumOfTabs;
    private final Activity activity;

    public MainTabPageAdapter(Activity activity, FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.activity = activity;
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment; FragmentPagerAdapter calls getItem only when the
        // manager does not already hold that position's fragment. Positions other than 0 to 3
        // return null, so NumOfTabs must not exceed four.
        BaseFragment f = null;
        switch (position) {
            case 0:
                f = HomeFragment.newInstance();
                break;
            case 1:
                f = ChartFragment.newInstance();
                break;
            case 2:
                f = BlackListFragment.newInstance();
                break;
            case 3:
                f = BlockingModeFragment.newInstance();
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
