/*
 * Binds a SettingActivity's toolbar to mTb and makes both the back arrow and the toolbar title
 * call the activity's back handling through clickBack and clickTitle, each via a debouncing
 * listener that drops a repeat click arriving before the first is handled.
 */
package com.zenratec.antisocial_personal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'mTb'");
    target.mTb = finder.castView(view, R.id.tb, "field 'mTb'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "method 'clickTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickTitle();
      }
    });
  }

  /**
   * Only mTb is cleared; setToolbarVisibility checks it for null.
   */
  @Override public void unbind(T target) {
    target.mTb = null;
  }
}
