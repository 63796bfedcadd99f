/*
 * Binds AuthorizationErrorDialog to a layout that uses the same view ids as the logout dialog. It
 * assigns mTvDesc and sends debounced OK taps to clickOk, and unbind clears both once.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog.error;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;

public class AuthorizationErrorDialog_ViewBinding implements Unbinder {
  private AuthorizationErrorDialog target;

  private View btnOkView;

  public AuthorizationErrorDialog_ViewBinding(final AuthorizationErrorDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_dialog_authorization_desc, "field 'mTvDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_authorization_dialog_ok, "method 'clickOk'");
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
    AuthorizationErrorDialog target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;

    // Detaches the listener before dropping the reference, so the view keeps no link to the
    // dialog.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
