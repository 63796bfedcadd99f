package com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.main.BlockingModeFragment;
import com.zenratec.antisocial_personal.deprecated.util.ClickValidator;

/**
 * Base for blocking-mode pages that report their loading state to the enclosing
 * BlockingModeFragment.
 */
public class BaseBlockingModeFragment extends BaseFragment {
    protected ClickValidator clickValidator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickValidator = getApplication().getClickValidator();
    }

    protected void showRefreshBlockingMode(boolean loading) {
        if (isAdded()) {
            // Looked up through the activity's manager. Nothing happens unless fl_tab_content
            // holds a BlockingModeFragment.
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_tab_content);
            if (fragment instanceof BlockingModeFragment) {
                ((BlockingModeFragment) fragment).showRefresh(loading);
            }
        }
    }
}
