/*
 * Wires a LoginFragment to its layout: finds the required trial-start view, casts it into
 * mTvStartTrial, and attaches a debounced click listener that calls startTrial(), so rapid
 * repeated taps do not each fire. unbind only nulls the field.
 */
package com.zenratec.antisocial_personal.ui.fragment.login_fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_trial, "field 'mTvStartTrial' and method 'startTrial'");
    target.mTvStartTrial = finder.castView(view, R.id.tv_start_trial, "field 'mTvStartTrial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTrial();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvStartTrial = null;
  }
}
