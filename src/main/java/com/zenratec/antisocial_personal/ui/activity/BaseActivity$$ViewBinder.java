/*
 * Wires a BaseActivity's views after its layout is set: finds the pager under fl_tab_content and
 * stores it in mVpMain, and routes clicks on the setting and help icons to clickSetting and
 * clickHelp through debouncing listeners.
 */
package com.zenratec.antisocial_personal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so every subclass layout must hold
    // fl_tab_content, iv_setting and iv_help.
    view = finder.findRequiredView(source, R.id.fl_tab_content, "field 'mVpMain'");
    target.mVpMain = finder.castView(view, R.id.fl_tab_content, "field 'mVpMain'");
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'clickSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_help, "method 'clickHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickHelp();
      }
    });
  }

  /**
   * Clears only the field; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mVpMain = null;
  }
}
