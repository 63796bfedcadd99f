/*
 * Binds ChangePasswordDialog's container and its three password fields to their views by id, and
 * routes the cancel and OK buttons to clickCancel and clickOk. bind is called with the dialog's
 * inflated view as source. unbind nulls the four fields, while the button listeners stay on their
 * views.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class ChangePasswordDialog$$ViewBinder<T extends ChangePasswordDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is found and then cast to its declared type; castView fails with the field name
    // in its message if the view has a different class.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.et_current_password, "field 'mEtCurPass'");
    target.mEtCurPass = finder.castView(view, R.id.et_current_password, "field 'mEtCurPass'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'mEtNewPass'");
    target.mEtNewPass = finder.castView(view, R.id.et_new_password, "field 'mEtNewPass'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'mEtConfPass'");
    target.mEtConfPass = finder.castView(view, R.id.et_confirm_password, "field 'mEtConfPass'");
    // The button views are not stored in fields. Only their listeners refer back to target, which
    // is why target is declared final.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'clickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'clickOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOk();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the dialog's views be collected after its view hierarchy is gone,
    // even while the fragment object lives on.
    target.mLlContainer = null;
    target.mEtCurPass = null;
    target.mEtNewPass = null;
    target.mEtConfPass = null;
  }
}
