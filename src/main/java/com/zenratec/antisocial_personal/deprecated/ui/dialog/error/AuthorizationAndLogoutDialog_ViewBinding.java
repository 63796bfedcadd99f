/*
 * Binds the description TextView of AuthorizationAndLogoutDialog and sends debounced taps on
 * btn_authorization_dialog_ok to clickOk, which starts the logout. unbind releases both and throws
 * if called a second time.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog.error;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;

public class AuthorizationAndLogoutDialog_ViewBinding implements Unbinder {
  private AuthorizationAndLogoutDialog target;

  private View btnOkView;

  public AuthorizationAndLogoutDialog_ViewBinding(final AuthorizationAndLogoutDialog target,
      View source) {
    this.target = target;

    // Fails at once, with an exception naming mTvDesc, if the layout lacks this TextView.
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
    AuthorizationAndLogoutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;

    // Removing the listener stops a late tap from calling into the released dialog.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
