/*
 * Binds the day wheel to mWvDay and sends taps on the cancel and set labels to clickCancel and
 * clickSet. Only the wheel is stored, so unbind clears just that field.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class SelectDayDialog$$ViewBinder<T extends SelectDayDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_day, "field 'mWvDay'");
    target.mWvDay = finder.castView(view, R.id.wv_day, "field 'mWvDay'");
    // The labels are looked up only to attach listeners, but a missing id still stops binding,
    // just as for the wheel.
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

  @Override public void unbind(T target) {
    target.mWvDay = null;
  }
}
