/*
 * Binds a LoginActivity's help icon to mIvHelp and attaches a debouncing listener that calls
 * clickHelp, so one lookup serves both the field and the click.
 */
package com.zenratec.antisocial_personal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_help, "field 'mIvHelp' and method 'clickHelp'");
    target.mIvHelp = finder.castView(view, R.id.iv_help, "field 'mIvHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickHelp();
      }
    });
  }

  /**
   * After this mIvHelp is null, so setHelpVisibility must not be called until the next bind.
   */
  @Override public void unbind(T target) {
    target.mIvHelp = null;
  }
}
