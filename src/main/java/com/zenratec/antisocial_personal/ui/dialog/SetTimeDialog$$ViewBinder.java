/*
 * Binds the dialog's hour and minute wheels and wires the cancel and set views to clickCancel and
 * clickSet through debouncing listeners. The debouncing ignores taps that arrive too close
 * together. findRequiredView fails when an id is missing from the layout, so the layout must
 * contain all four ids. unbind clears only the two wheel fields.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class SetTimeDialog$$ViewBinder<T extends SetTimeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mWvHour = finder.castView(finder.findRequiredView(source, R.id.wv_hour, "field 'mWvHour'"), R.id.wv_hour, "field 'mWvHour'");
    target.mWvMinute = finder.castView(finder.findRequiredView(source, R.id.wv_minute, "field 'mWvMinute'"), R.id.wv_minute, "field 'mWvMinute'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set, "method 'clickSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSet();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.mWvHour = null;
    target.mWvMinute = null;
  }
}
