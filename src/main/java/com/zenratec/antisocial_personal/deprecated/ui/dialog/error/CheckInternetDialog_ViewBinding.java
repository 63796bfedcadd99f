/*
 * Binds the OK button of CheckInternetDialog. One lookup of btn_ok serves both the mBtnOk field
 * and the clickOk handler, and unbind clears both once.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog.error;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;

public class CheckInternetDialog_ViewBinding implements Unbinder {
  private CheckInternetDialog target;

  private View btnOkView;

  public CheckInternetDialog_ViewBinding(final CheckInternetDialog target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, since a missing btn_ok breaks both.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'clickOk'");
    // castView throws if btn_ok is not a Button.
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk();
      }
    });
  }

  @Override
  public void unbind() {
    CheckInternetDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
