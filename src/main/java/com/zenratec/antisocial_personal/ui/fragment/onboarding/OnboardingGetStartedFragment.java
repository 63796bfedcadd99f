/*
 * Shows the first onboarding screen, whose single button asks the host activity to move on.
 * onCreateView inflates the layout, attaches this fragment as the button's click listener, copies
 * an optional "VALUE_DATA" argument into valueData and takes the activity as OnboardingHost;
 * onDestroyView clears that host again.
 */
package com.zenratec.antisocial_personal.ui.fragment.onboarding;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.callback.OnboardingHost;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;

public class OnboardingGetStartedFragment extends BaseFragment implements View.OnClickListener {

    private static final String LOG_TAG = OnboardingGetStartedFragment.class.getSimpleName();

    // Variables
    private OnboardingHost host;

    // Cache.

    private String valueData;

    /**
     * Reuses a fragment registered in fm under LOG_TAG when one exists, otherwise creates one.
     */
    public static OnboardingGetStartedFragment getInstance(FragmentManager fm) {

        OnboardingGetStartedFragment fragment = (OnboardingGetStartedFragment) fm.findFragmentByTag(LOG_TAG);

        if (fragment == null) {
            fragment = new OnboardingGetStartedFragment();
        }

        return fragment;
    }

    /**
     * Overriding fragment life cycle.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_get_started, container, false);

        bindViews(view);
        setListeners();
        readArguments();
        // The cast throws ClassCastException unless the activity implements OnboardingHost.
        host = (OnboardingHost) getActivity();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // host is null before onCreateView and after this point, and the null check in onClick
        // relies on that to ignore a late click.
        host = null;
    }

    /**
     * Overriding 'BaseFragment'.
     */

    @Override
    public String getTitle() {
        // The title is the simple class name, the same string used as the fragment tag.
        return LOG_TAG;
    }

    /**
     * Overriding 'OnClickListener'.
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_fragment_onboarding_get_started_action:

                // 0 is the position of this screen in the onboarding flow
                if (host != null) host.showNext(0);

                break;

            default:
                break;
        }
    }

    /**
     * Private methods.
     */

    private void setListeners() {
    }

    private void bindViews(View view) {
        // The button is wired here directly, which leaves setListeners with nothing to do.
        view.findViewById(R.id.btn_fragment_onboarding_get_started_action).setOnClickListener(this);
    }

    /**
     * valueData stays null when there are no arguments or the key is absent.
     */
    public void readArguments() {
        if ((getArguments() != null)) {
            valueData = getArguments().getString("VALUE_DATA");
        }
    }

}
