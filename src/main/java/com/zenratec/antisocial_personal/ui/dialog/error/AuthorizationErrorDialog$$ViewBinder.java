/*
 * Connects AuthorizationErrorDialog to its inflated layout for ButterKnife. bind stores the
 * description text view in mTvDesc and routes OK button clicks to clickOk through a debouncing
 * listener. unbind nulls mTvDesc so the dialog holds no view after teardown.
 */
package com.zenratec.antisocial_personal.ui.dialog.error;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class AuthorizationErrorDialog$$ViewBinder<T extends AuthorizationErrorDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_authorization_desc, "field 'mTvDesc'");
    // If the id is absent or is not a TextView, binding fails here with the quoted field
    // description.
    target.mTvDesc = finder.castView(view, R.id.tv_dialog_authorization_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.btn_authorization_dialog_ok, "method 'clickOk'");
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
