/*
 * Shows a trial notice with the number of trial days left, read from PrefsUtils. The notice and
 * the action bar title are set again each time the fragment's menu becomes visible. onCreateView
 * only inflates and binds the layout. The trial text is written only from setMenuVisibility, so it
 * keeps the layout's initial text until that call comes while attached.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;
import com.zenratec.antisocial_personal.deprecated.util.manager.DialogManager;

public class EmptyTrialModeFragment extends BaseFragment {

    @BindView(R.id.tv_trial)
    TextView mTvTrial;

    public static EmptyTrialModeFragment newInstance() {
        return new EmptyTrialModeFragment();
    }

    public static EmptyTrialModeFragment newInstance(String data) {
        EmptyTrialModeFragment emptyTrialModeFragment = new EmptyTrialModeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("VALUE_DATA", data);
        emptyTrialModeFragment.setArguments(bundle);

        return emptyTrialModeFragment;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // Runs whenever the host toggles menu visibility. The title and text update only when it
        // turns on while attached, because getString needs a host.
        if(menuVisible && isAdded()) {
            setTitleActionBar(getString(R.string.blocking_mode));
            setDayLeft();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_empty_trial, container, false);
        ButterKnife.bind(this, root);

        findViews(root);
        setListeners();
        getData();

        return root;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    /** Methods **/
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void findViews(View root) { }

    private void setListeners() { }

    private void setDayLeft() {
        int dayLeft = PrefsUtils.getDayTrialLeft();
        // Example: 5 gives the plural days_left text, 1 gives the singular day_left text, and 0 or
        // any negative count gives ends_today with no number.
        if (dayLeft > 1) {
            mTvTrial.setText(getString(R.string.trial_version) + "  (" + dayLeft + " " + getString(R.string.days_left) + ")");
        } else if (dayLeft == 1) {
            mTvTrial.setText(getString(R.string.trial_version) + "  (" + dayLeft + " " + getString(R.string.day_left) + ")");
        } else {
            mTvTrial.setText(getString(R.string.trial_version) + "  (" + getString(R.string.ends_today) + ")");
        }
    }

    public void getData() {
        getArguments();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /** Etc **/
    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected void hidePreloaderDialogIfShowing() {
        // Dismisses only while attached, and only when the shared DialogManager reports its
        // preloader as showing.
        if (isAdded() && DialogManager.getInstance().isPreloaderDialogShowing()) {
            DialogManager.getInstance().dismissPreloaderDialog();
        }
    }
}
