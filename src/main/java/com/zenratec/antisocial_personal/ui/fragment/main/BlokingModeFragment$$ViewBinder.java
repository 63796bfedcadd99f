/*
 * Copies four required views from the inflated layout into the fragment's fields, checking each
 * one's type, and hooks the disable panel's tap to clickDisableApp. unbind later drops those same
 * field references.
 */
package com.zenratec.antisocial_personal.ui.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class BlokingModeFragment$$ViewBinder<T extends BlokingModeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_mode, "field 'mGvMode'");
    target.mGvMode = finder.castView(view, R.id.gv_mode, "field 'mGvMode'");
    // One lookup serves both the field and the click handler, so the description names both. That
    // text appears in the error if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ll_disable_app, "field 'mLlDisable' and method 'clickDisableApp'");
    target.mLlDisable = finder.castView(view, R.id.ll_disable_app, "field 'mLlDisable'");
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a fast double tap reaches clickDisableApp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDisableApp();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_with_progress, "field 'mLlProgress'");
    target.mLlProgress = finder.castView(view, R.id.ll_with_progress, "field 'mLlProgress'");
    view = finder.findRequiredView(source, R.id.srl_blocking_mode, "field 'mSrlMode'");
    target.mSrlMode = finder.castView(view, R.id.srl_blocking_mode, "field 'mSrlMode'");
  }

  @Override public void unbind(T target) {
    target.mGvMode = null;
    target.mLlDisable = null;
    target.mLlProgress = null;
    target.mSrlMode = null;
  }
}
