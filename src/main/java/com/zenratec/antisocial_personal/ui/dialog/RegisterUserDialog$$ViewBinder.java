/*
 * Wires RegisterUserDialog to its layout. bind stores the e-mail field, the OK button and the
 * container in the target's fields. It hooks the button to clickOk through a debouncing listener,
 * so rapid taps collapse into one call. unbind nulls the three fields but leaves the listener in
 * place.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class RegisterUserDialog$$ViewBinder<T extends RegisterUserDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.et_email, "field 'mEtEmail'");
    // The same view object is both cast into mBtnOk and given the click listener.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'clickOk'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOk();
      }
    });
    target.mLlContainer = finder.castView(finder.<View>findRequiredView(source, R.id.ll_container_register_user, "field 'mLlContainer'"), R.id.ll_container_register_user, "field 'mLlContainer'");
  }

  @Override public void unbind(T target) {
    target.mEtEmail = null;
    target.mBtnOk = null;
    target.mLlContainer = null;
  }
}
