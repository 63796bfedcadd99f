/*
 * Shows the onboarding step that asks whether the user wants help, and acts as the view for
 * OnboardingWantHelpPresenter. The fragment creates the presenter and takes its host activity when
 * the view is built, and drops both when the view is destroyed. Between those two points, the
 * action button goes to the presenter and the back row goes to the host. The presenter calls back
 * in to show snackbars, hide the keyboard, switch the shared SessionManager on or off, and finish
 * onboarding.
 */
package com.zenratec.antisocial_personal.ui.fragment.onboarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.app.AntiSocialApplication;
import com.zenratec.antisocial_personal.ui.callback.OnboardingHost;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.ui.fragment.onboarding.presenter.OnboardingWantHelpPresenter;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.session.SessionManager;

public class OnboardingWantHelpFragment extends BaseFragment implements View.OnClickListener, OnboardingWantHelpPresenter.PresenterView {
    /**
     * Serves both as the fragment tag that findOrCreate looks up and as the title that getTitle
     * returns.
     */
    private static final String LOG_TAG = OnboardingWantHelpFragment.class.getSimpleName();
    private String valueData;
    private OnboardingWantHelpPresenter presenter;
    private OnboardingHost host;
    private RelativeLayout parentLayout;
    /**
     * Shared instance from SessionManager.getInstance; isActive is checked before each activate or
     * deactivate call.
     */
    private SessionManager permissionHelper;

    public OnboardingWantHelpFragment() {
    }

    /**
     * Returns the instance already registered under LOG_TAG if the manager has one. Otherwise it
     * returns a new fragment with no arguments, so valueData stays null for that one.
     */
    public static OnboardingWantHelpFragment findOrCreate(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(LOG_TAG);
        return fragment != null ? (OnboardingWantHelpFragment) fragment : new OnboardingWantHelpFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelper = SessionManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_onboarding_want_help, container, false);
        bindViews(root);
        initData();
        readArguments();
        // The activity must implement OnboardingHost and its application must be an
        // AntiSocialApplication, otherwise these casts throw ClassCastException.
        host = (OnboardingHost) getActivity();
        presenter = new OnboardingWantHelpPresenter((AntiSocialApplication) getActivity().getApplication(), this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released and both references are nulled here. onClick checks both for
        // null, so a click that arrives after teardown does nothing instead of throwing.
        presenter.onDestroy();
        presenter = null;
        host = null;
    }

    @Override
    public String getTitle() {
        return LOG_TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fragment_onboarding_want_help_action:
                if (presenter != null) {
                    presenter.onActionClick();
                }
                break;

            // The back row sends navigation to the host directly, without going through the
            // presenter.
            case R.id.ll_fragment_onboarding_want_help_back:
                if (host != null) {
                    host.showPrevious(4);
                }
                break;
        }
    }

    private void initData() {
    }

    private void bindViews(View view) {
        view.findViewById(R.id.btn_fragment_onboarding_want_help_action).setOnClickListener(this);
        view.findViewById(R.id.ll_fragment_onboarding_want_help_back).setOnClickListener(this);
        parentLayout = (RelativeLayout) view.findViewById(R.id.rl_fragment_onboarding_want_help_parent);
    }

    public void readArguments() {
        if (getArguments() != null) {
            valueData = getArguments().getString("VALUE_DATA");
        }
    }

    @Override
    public void showSnackbarRes(@StringRes int msgId) {
        showSnackbar(getString(msgId));
    }

    @Override
    public void showSnackbar(String messege) {
        // isAdded guards the getActivity call used for the background colour, so a message that
        // arrives after detach is silently dropped.
        if (isAdded()) {
            Snackbar snackbar = Snackbar.make(parentLayout, messege, Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.back_score));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(-1);
            snackbar.show();
        }
    }

    @Override
    public void hideKeyboard() {
        if (isAdded()) {
            AppUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    public void requestPermission() {
        // Both permission callbacks do nothing when SessionManager is already in the requested
        // state, so the presenter may call them repeatedly without side effects.
        if (isAdded() && !permissionHelper.isActive()) {
            permissionHelper.activate(getActivity());
        }
    }

    @Override
    public void revokePermission() {
        if (isAdded() && permissionHelper.isActive()) {
            permissionHelper.deactivate();
        }
    }

    @Override
    public void finishOnboarding() {
        // The flag is written before the host check, so onboarding counts as passed even if the
        // view, and with it host, has already gone.
        PreferenceStore.setOnboardingPassed(true);
        if (host != null) {
            host.onOnboardingComplete();
        }
    }
}
