package com.zenratec.antisocial_personal.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

/**
 * Wires the cancel and change text views to the dialog's click handlers. findRequiredView throws
 * if the layout lacks either id.
 */
public class ChangeBlockingModeDialog$$ViewBinder<T extends ChangeBlockingModeDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    // DebouncingOnClickListener drops repeated taps that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "method 'clickChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChange();
      }
    });
  }

  /**
   * No fields are bound, so there is nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
