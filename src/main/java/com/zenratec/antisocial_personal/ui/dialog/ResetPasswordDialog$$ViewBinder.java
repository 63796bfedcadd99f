/*
 * Wires the reset-password dialog's views into its fields and sends taps on the cancel and set
 * labels to the dialog's clickOk and clickSet handlers, while unbind clears the same four fields.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class ResetPasswordDialog$$ViewBinder<T extends ResetPasswordDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id, cast to the field's type and stored. A missing or mistyped view
   * stops binding with an error that quotes the description string, so a layout without any of
   * these ids fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'clickOk'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOk();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set, "field 'mTvSet' and method 'clickSet'");
    target.mTvSet = finder.castView(view, R.id.tv_set, "field 'mTvSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSet();
      }
    });
    view = finder.findRequiredView(source, R.id.et_reset_password_email, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.et_reset_password_email, "field 'mEtEmail'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
  }

  /**
   * Nulls the bound fields so the dialog keeps no references to views after its layout is torn
   * down.
   */
  @Override public void unbind(T target) {
    target.mTvCancel = null;
    target.mTvSet = null;
    target.mEtEmail = null;
    target.mLlContainer = null;
  }
}
