/*
 * Connects BadRequestDialog to its layout for ButterKnife. bind stores the bad-request description
 * view in mTvDesc and attaches a debouncing click listener to the OK button that calls clickOk.
 * unbind nulls mTvDesc when the dialog is released.
 */
package com.zenratec.antisocial_personal.ui.dialog.error;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class BadRequestDialog$$ViewBinder<T extends BadRequestDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bad_request_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_bad_request_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.btn_bad_request_ok, "method 'clickOk'");
    // Repeat taps that arrive in quick succession are dropped, so dismiss is requested once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOk();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvDesc = null;
  }
}
