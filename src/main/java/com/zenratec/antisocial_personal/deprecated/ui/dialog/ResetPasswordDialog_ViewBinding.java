/*
 * Connects ResetPasswordDialog's annotated fields to the views in its layout and routes taps:
 * tv_cancel calls clickOk and tv_set calls clickSet, each through a debouncing listener. The
 * constructor looks up each view by id and throws if a required one is missing. unbind clears the
 * dialog's fields and removes both click listeners.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;

public class ResetPasswordDialog_ViewBinding implements Unbinder {
  private ResetPasswordDialog target;

  private View mCancelView;
  private View mSetView;

  public ResetPasswordDialog_ViewBinding(final ResetPasswordDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'clickOk'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    mCancelView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a fast double tap reaches clickOk once.
    view.setOnClickListener ( new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk ();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'mTvSet' and method 'clickSet'");
    target.mTvSet = Utils.castView(view, R.id.tv_set, "field 'mTvSet'", TextView.class);
    mSetView = view;
    view.setOnClickListener ( new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSet ();
      }
    });
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_reset_password_email, "field 'mEtEmail'", EditText.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResetPasswordDialog target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException ( "Bindings already cleared." );
    this.target = null;

    target.mTvCancel = null;
    target.mTvSet = null;
    target.mEtEmail = null;
    target.mLlContainer = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // listener classes.
    mCancelView.setOnClickListener(null);
    mCancelView = null;
    mSetView.setOnClickListener(null);
    mSetView = null;
  }
}
