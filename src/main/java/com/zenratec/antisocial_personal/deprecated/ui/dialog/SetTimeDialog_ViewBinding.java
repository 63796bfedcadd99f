/*
 * Wires SetTimeDialog to its inflated layout. The constructor assigns both wheel fields and routes
 * taps on the cancel and set views to clickCancel and clickSet, and unbind undoes this once.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.WheelView;

public class SetTimeDialog_ViewBinding implements Unbinder {
  private SetTimeDialog target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View tvCancelView;

  private View tvSetView;

  public SetTimeDialog_ViewBinding(final SetTimeDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a WheelView, and the
    // message names the field.
    target.mWvHour = Utils.findRequiredViewAsType(source, R.id.wv_hour, "field 'mWvHour'", WheelView.class);
    target.mWvMinute = Utils.findRequiredViewAsType(source, R.id.wv_minute, "field 'mWvMinute'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    tvCancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'clickSet'");
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSet();
      }
    });
  }

  @Override
  public void unbind() {
    SetTimeDialog target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvHour = null;
    target.mWvMinute = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSetView.setOnClickListener(null);
    tvSetView = null;
  }
}
