/*
 * Fills the sex-selection fragment's eight package-visible view fields from an inflated layout and
 * clears them on unbind. Each field is looked up with findRequiredView and, except for the plain
 * View back action, converted to its declared type by castView; the quoted field name labels any
 * failure of either step.
 */
package com.zenratec.antisocial_personal.ui.fragment.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;

public class OnboardingSexSelectionFragment$$ViewBinder<T extends OnboardingSexSelectionFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // mViewBackAction is typed View, so it is assigned without castView.
        view = (View) finder.findRequiredView(source, R.id.ll_fragment_onboarding_sex_selection_back, "field 'mViewBackAction'");
        target.mViewBackAction = view;
        view = (View) finder.findRequiredView(source, R.id.iv_sex_selection_male, "field 'mIvMale'");
        target.mIvMale = (ImageView) finder.castView(view, R.id.iv_sex_selection_male, "field 'mIvMale'");
        view = (View) finder.findRequiredView(source, R.id.iv_sex_selection_female, "field 'mIvFemale'");
        target.mIvFemale = (ImageView) finder.castView(view, R.id.iv_sex_selection_female, "field 'mIvFemale'");
        view = (View) finder.findRequiredView(source, R.id.tv_sex_selection_male, "field 'mTvMale'");
        target.mTvMale = (TextView) finder.castView(view, R.id.tv_sex_selection_male, "field 'mTvMale'");
        view = (View) finder.findRequiredView(source, R.id.tv_sex_selection_female, "field 'mTvFemale'");
        target.mTvFemale = (TextView) finder.castView(view, R.id.tv_sex_selection_female, "field 'mTvFemale'");
        // These two RelativeLayout rows are the tap targets whose clicks the fragment handles as
        // the male and female choices.
        view = (View) finder.findRequiredView(source, R.id.rl_sex_selection_male, "field 'mRlMaleBack'");
        target.mRlMaleBack = (RelativeLayout) finder.castView(view, R.id.rl_sex_selection_male, "field 'mRlMaleBack'");
        view = (View) finder.findRequiredView(source, R.id.rl_sex_selection_female, "field 'mRlFemaleBack'");
        target.mRlFemaleBack = (RelativeLayout) finder.castView(view, R.id.rl_sex_selection_female, "field 'mRlFemaleBack'");
        // The next action is bound here too; the fragment enables and disables it through
        // SelectionStyler.
        view = (View) finder.findRequiredView(source, R.id.btn_fragment_onboarding_sex_selection_action, "field 'mTvActionNext'");
        target.mTvActionNext = (TextView) finder.castView(view, R.id.btn_fragment_onboarding_sex_selection_action, "field 'mTvActionNext'");
    }

    /**
     * Nulls every field set in bind, so the fragment holds no views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mViewBackAction = null;
        target.mIvMale = null;
        target.mIvFemale = null;
        target.mTvMale = null;
        target.mTvFemale = null;
        target.mRlMaleBack = null;
        target.mRlFemaleBack = null;
        target.mTvActionNext = null;
    }
}
