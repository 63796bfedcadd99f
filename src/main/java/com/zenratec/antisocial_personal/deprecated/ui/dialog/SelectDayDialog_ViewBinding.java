/*
 * Binds SelectDayDialog's wheel view by id and wires tv_cancel to clickCancel and tv_set to
 * clickSet through debouncing click listeners. Each required view is looked up in the constructor,
 * which throws when one is missing from the layout, and unbind undoes all of it.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.WheelView;

public class SelectDayDialog_ViewBinding implements Unbinder {
  private SelectDayDialog target;

  private View mCancelView;
  private View mSetView;

  public SelectDayDialog_ViewBinding(final SelectDayDialog target, View source) {
    this.target = target;

    View view;
    target.mWvDay = Utils.findRequiredViewAsType(source, R.id.wv_day, "field 'mWvDay'", WheelView.class);
    // Only the click handler is attached for cancel and set; the views are kept here, not on the
    // dialog, so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    mCancelView = view;
    view.setOnClickListener ( new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel ();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'clickSet'");
    mSetView = view;
    view.setOnClickListener ( new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSet ();
      }
    });
  }

  @Override
  public void unbind() {
    SelectDayDialog target = this.target;
    // Rejects a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException ( "Bindings already cleared." );
    this.target = null;

    target.mWvDay = null;

    mCancelView.setOnClickListener(null);
    mCancelView = null;
    mSetView.setOnClickListener(null);
    mSetView = null;
  }
}
