/*
 * Fills the trial fragment's single text field from the layout, failing if tv_trial_count is
 * absent or mistyped, and clears it again in unbind.
 */
package com.zenratec.antisocial_personal.ui.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;

public class EmptyTrialModeFragment$$ViewBinder<T extends EmptyTrialModeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_trial_count, "field 'mTvTrial'");
    target.mTvTrial = finder.castView(view, R.id.tv_trial_count, "field 'mTvTrial'");
  }

  @Override public void unbind(T target) {
    target.mTvTrial = null;
  }
}
