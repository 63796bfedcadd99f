/*
 * Connects AuthorizationAndLogoutDialog to its inflated layout for ButterKnife. bind stores the
 * description text view in mTvDesc and sends OK button clicks to clickOk. unbind clears mTvDesc so
 * the dialog stops holding that view.
 */
package com.zenratec.antisocial_personal.ui.dialog.error;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class AuthorizationAndLogoutDialog$$ViewBinder<T extends AuthorizationAndLogoutDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_dialog_authorization_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_dialog_authorization_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.btn_authorization_dialog_ok, "method 'clickOk'");
    // The debouncing listener ignores rapid repeat clicks, so one tap reaches clickOk once.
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
