/*
 * Connects LogoutDialog to its inflated layout. bind looks up each required view by id and stores
 * the confirm text and the container in the target's fields. It attaches debouncing click
 * listeners that call clickOk and clickCancel, so rapid taps collapse into one call. unbind clears
 * only the two fields and leaves the listeners on the views.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class LogoutDialog$$ViewBinder<T extends LogoutDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, quoting this description in the message.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvLogout' and method 'clickOk'");
    target.mTvLogout = finder.castView(view, R.id.tv_ok, "field 'mTvLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOk();
      }
    });
    target.mLlContainer = finder.castView(finder.<View>findRequiredView(source, R.id.ll_container_logout, "field 'mLlContainer'"), R.id.ll_container_logout, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvLogout = null;
    target.mLlContainer = null;
  }
}
