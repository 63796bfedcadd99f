/*
 * Assigns mTvDesc of BadRequestDialog from tv_bad_request_desc and routes debounced taps on
 * btn_bad_request_ok to clickOk. unbind reverses this and throws if called again.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog.error;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;

public class BadRequestDialog_ViewBinding implements Unbinder {
  private BadRequestDialog target;

  private View btnOkView;

  public BadRequestDialog_ViewBinding(final BadRequestDialog target, View source) {
    this.target = target;

    // Fails with an exception that names the field if the view is missing or is of another type.
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_bad_request_desc, "field 'mTvDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_bad_request_ok, "method 'clickOk'");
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
    BadRequestDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;

    // Clearing the listener keeps a later tap from reaching the dialog after unbind.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
