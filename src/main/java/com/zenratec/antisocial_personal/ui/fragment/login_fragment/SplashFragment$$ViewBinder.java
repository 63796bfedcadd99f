/*
 * Connects SplashFragment's mLlContent field to the ll_splash view when the fragment's layout is
 * bound, and clears it on unbind.
 */
package com.zenratec.antisocial_personal.ui.fragment.login_fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;

public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the layout has no ll_splash view.
    view = finder.findRequiredView(source, R.id.ll_splash, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_splash, "field 'mLlContent'");
  }

  @Override
  public void unbind(T target) {
    target.mLlContent = null;
  }
}
