/*
 * Blacklist page that shows only a trial notice. Each time it is made visible while attached, it
 * sets the blacklist title and writes the number of trial days left, read from PreferenceStore,
 * into the bound text view.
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

public class EmptyTrialBlacklistFragment extends BaseFragment {

    @Bind(R.id.tv_trial_count)
    TextView mTvTrial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty_trial, container, false);
        ButterKnife.bind(this, view);
        setupViews(view);
        bindListeners();
        updateTitle();
        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisibility) {
        super.setMenuVisibility(menuVisibility);
        // The count is re-read on every visible call, and mTvTrial must already be bound by
        // onCreateView.
        if (menuVisibility && isAdded()) {
            showMessage(getString(R.string.blacklist));
            updateTrialText();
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

    /**
     * Chooses the wording by days left. For example, 3 gives trial_version, two spaces, then (3
     * days_left); exactly 1 uses day_left. A count of 0 or below drops the number and shows
     * ends_today.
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
}
