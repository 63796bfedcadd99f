package com.zenratec.antisocial_personal.ui.fragment.blocking_mode;

import android.support.v4.app.Fragment;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.ui.fragment.main.BlokingModeFragment;

/**
 * Base for blocking-mode pages that report their loading state to the enclosing
 * BlokingModeFragment.
 */
public class BaseBlockingModeFragment extends BaseFragment {
    protected void notifyBlockingMode(boolean loading) {
        if (isAdded()) {
            // Looked up through the activity's manager. Nothing happens unless fl_tab_content
            // holds a BlokingModeFragment.
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_tab_content);
            if (fragment instanceof BlokingModeFragment) {
                ((BlokingModeFragment) fragment).setLoading(loading);
            }
        }
    }
}
