/*
 * Shows the sex step of onboarding: tapping the male or female row saves "male" or "female"
 * through PreferenceStore and restyles both rows, while the next and back actions ask the host
 * activity to move forward or back. ButterKnife fills the view fields in onCreateView before
 * listeners are attached, and onViewCreated restores the styling from the saved choice. The value
 * saved here is what the age step later reads to pick its layout.
 */
package com.zenratec.antisocial_personal.ui.fragment.onboarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.callback.OnboardingHost;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.view.SelectionStyler;

public class OnboardingSexSelectionFragment extends BaseFragment implements View.OnClickListener {

    private static final String LOG_TAG = OnboardingSexSelectionFragment.class.getSimpleName();

    // Variables
    private OnboardingHost host;

    // Binders.

    @Bind(R.id.ll_fragment_onboarding_sex_selection_back)
    View mViewBackAction;

    @Bind(R.id.iv_sex_selection_male)
    ImageView mIvMale;
    @Bind(R.id.iv_sex_selection_female)
    ImageView mIvFemale;

    @Bind(R.id.tv_sex_selection_male)
    TextView mTvMale;
    @Bind(R.id.tv_sex_selection_female)
    TextView mTvFemale;

    @Bind(R.id.rl_sex_selection_male)
    RelativeLayout mRlMaleBack;
    @Bind(R.id.rl_sex_selection_female)
    RelativeLayout mRlFemaleBack;

    @Bind(R.id.btn_fragment_onboarding_sex_selection_action)
    TextView mTvActionNext;

    // Cache.

    private String valueData;

    /**
     * Returns the fragment registered in fm under LOG_TAG if there is one, else a new instance.
     */
    public static OnboardingSexSelectionFragment getInstance(FragmentManager fm) {

        OnboardingSexSelectionFragment fragment = (OnboardingSexSelectionFragment) fm.findFragmentByTag(LOG_TAG);

        if (fragment == null) {
            fragment = new OnboardingSexSelectionFragment();
        }

        return fragment;
    }

    /**
     * Overriding fragment life cycle.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_sex_selection, container, false);

        // bindViews has to come first, since setListeners uses the fields that ButterKnife fills.
        bindViews(view);
        setListeners();
        readArguments();
        host = (OnboardingHost) getActivity();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing host makes the null checks in onClick skip navigation once the view is gone.
        host = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after the view is bound, so the saved choice can be styled on it.
        applySavedSex();
    }

    /**
     * With no saved choice both rows look unselected and next is disabled; any saved value other
     * than "male" is shown as female.
     */
    private void applySavedSex() {
        if (PreferenceStore.isSexSelected()) {
            if (PreferenceStore.getSex().equals("male")) {
                selectMale();
            } else {
                selectFemale();
            }
        } else {
            deselectAll();
        }
    }

    /**
     * Overriding 'BaseFragment'.
     */

    @Override
    public String getTitle() {
        return LOG_TAG;
    }

    /**
     * Overriding 'OnClickListener'.
     */

    @Override
    public void onClick(View v) {
        // Row clicks save and restyle; the two navigation ids only call host, so nothing is
        // written on next or back.
        switch (v.getId()) {

            case R.id.btn_fragment_onboarding_sex_selection_action:

                // 2 is the position of this screen in the onboarding flow
                if (host != null) host.showNext(2);

                break;

            case R.id.ll_fragment_onboarding_sex_selection_back:

                if (host != null) host.showPrevious(2);

                break;

            case R.id.rl_sex_selection_male:
                // Saving before styling means the choice is kept even if the user leaves without
                // pressing next.
                PreferenceStore.setSex("male");
                selectMale();
                break;

            case R.id.rl_sex_selection_female:
                PreferenceStore.setSex("female");
                selectFemale();
                break;

            default:
                break;
        }
    }

    /**
     * Private methods.
     */

    private void setListeners() {
        mRlMaleBack.setOnClickListener(this);
        mRlFemaleBack.setOnClickListener(this);
        mViewBackAction.setOnClickListener(this);
        mTvActionNext.setOnClickListener(this);
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * valueData stays null when there are no arguments or the key is missing.
     */
    public void readArguments() {
        if ((getArguments() != null)) {
            valueData = getArguments().getString("VALUE_DATA");
        }
    }

    /**
     * Clears the other option before marking this one, so only one row looks selected, then
     * enables next.
     */
    private void selectMale() {
        SelectionStyler.setFemaleSelected(false, mRlFemaleBack, mIvFemale, mTvFemale, getContext());
        SelectionStyler.setMaleSelected(true, mRlMaleBack, mIvMale, mTvMale, getContext());
        SelectionStyler.setActionEnabled(true, mTvActionNext, getContext());
    }

    private void selectFemale() {
        SelectionStyler.setMaleSelected(false, mRlMaleBack, mIvMale, mTvMale, getContext());
        SelectionStyler.setFemaleSelected(true, mRlFemaleBack, mIvFemale, mTvFemale, getContext());
        SelectionStyler.setActionEnabled(true, mTvActionNext, getContext());
    }

    /**
     * Used only when nothing is saved, leaving next disabled until a row is tapped.
     */
    private void deselectAll() {
        SelectionStyler.setMaleSelected(false, mRlMaleBack, mIvMale, mTvMale, getContext());
        SelectionStyler.setFemaleSelected(false, mRlFemaleBack, mIvFemale, mTvFemale, getContext());
        SelectionStyler.setActionEnabled(false, mTvActionNext, getContext());
    }

}
