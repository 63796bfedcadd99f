/*
 * Hooks the disable dialog's cancel and set TextViews into its fields and sends their taps to
 * clickOk and clickSet through ButterKnife. bind needs the inflated view. unbind nulls both fields
 * so the dialog keeps no reference to a destroyed view.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class DisableAppDialog$$ViewBinder<T extends DisableAppDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id. The text only names the
    // field and method inside that exception's message.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'clickOk'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    // A DebouncingOnClickListener ignores a second tap that arrives before the next frame, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickOk();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set, "field 'mTvSet' and method 'clickSet'");
    target.mTvSet = finder.castView(view, R.id.tv_set, "field 'mTvSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickSet();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvCancel = null;
    target.mTvSet = null;
  }
}
