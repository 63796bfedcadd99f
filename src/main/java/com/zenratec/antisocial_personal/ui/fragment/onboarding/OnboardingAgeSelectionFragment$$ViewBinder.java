/*
 * Copies the two views the age-selection fragment needs from an inflated layout into its
 * package-visible fields, and clears them again on unbind. findRequiredView looks each one up by
 * id; the quoted field name labels any lookup or cast failure.
 */
package com.zenratec.antisocial_personal.ui.fragment.onboarding;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;

public class OnboardingAgeSelectionFragment$$ViewBinder<T extends OnboardingAgeSelectionFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_fragment_onboarding_age_selection_action, "field 'mTvActionNext'");
        target.mTvActionNext = (TextView) finder.castView(view, R.id.btn_fragment_onboarding_age_selection_action, "field 'mTvActionNext'");
        view = (View) finder.findRequiredView(source, R.id.ll_fragment_onboarding_age_selection_back, "field 'mVBackAction'");
        // mVBackAction is declared as a plain View, so it is assigned without castView.
        target.mVBackAction = view;
    }

    @Override
    public void unbind(T target) {
        target.mTvActionNext = null;
        target.mVBackAction = null;
    }
}
