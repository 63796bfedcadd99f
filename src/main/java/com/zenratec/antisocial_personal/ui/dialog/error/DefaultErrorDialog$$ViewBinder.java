/*
 * Connects DefaultErrorDialog to its layout for ButterKnife. bind stores btn_ok in mBtnOk and
 * routes its clicks to clickOk through a debouncing listener. unbind nulls mBtnOk so the view can
 * be released.
 */
package com.zenratec.antisocial_personal.ui.dialog.error;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class DefaultErrorDialog$$ViewBinder<T extends DefaultErrorDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup feeds both the field and the click handler, because the description names both.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'clickOk'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOk();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBtnOk = null;
  }
}
