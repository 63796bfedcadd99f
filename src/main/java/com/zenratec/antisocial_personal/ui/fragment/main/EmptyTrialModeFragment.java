/*
 * Blocking-mode page that shows only a trial notice, using the same fragment_empty_trial layout.
 * Each time it is made visible while attached, it sets the blocking-mode title and rewrites the
 * text from the trial days left in PreferenceStore.
 */
package com.zenratec.antisocial_personal.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.util.PreferenceStore;

public class EmptyTrialModeFragment extends BaseFragment {

    @Bind(R.id.tv_trial_count)
    TextView mTvTrial;

    @Override
    public void setMenuVisibility(boolean menuVisibility) {
        super.setMenuVisibility(menuVisibility);
        // Checking isAdded keeps getString and the stored count from being read while the fragment
        // has no activity. mTvTrial must already be bound.
        if (menuVisibility && isAdded()) {
            showMessage(getString(R.string.blocking_mode));
            updateTrialText();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty_trial, container, false);
        ButterKnife.bind(this, view);
        setupViews(view);
        bindListeners();
        updateTitle();
        return view;
    }

    /**
     * A count above 1 shows the number with days_left: 5 gives trial_version, two spaces, then (5
     * days_left). Exactly 1 uses day_left, and 0 or below drops the number and shows ends_today.
     */
    private void updateTrialText() {
        int days = PreferenceStore.getTrialDaysLeft();
        if (days > 1) {
            mTvTrial.setText(getString(R.string.trial_version) + "  (" + days + " " + getString(R.string.days_left) + ")");
        } else if (days == 1) {
            mTvTrial.setText(getString(R.string.trial_version) + "  (" + days + " " + getString(R.string.day_left) + ")");
        } else {
            mTvTrial.setText(getString(R.string.trial_version) + "  (" + getString(R.string.ends_today) + ")");
        }
    }

    private void bindListeners() {
    }

    private void setupViews(View view) {
    }

    public void updateTitle() {
        if (getArguments() != null) {
        }
    }
}
