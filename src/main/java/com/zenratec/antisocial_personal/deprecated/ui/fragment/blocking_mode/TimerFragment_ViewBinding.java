/*
 * Fills TimerFragment's timer, edit and progress fields from its layout and makes the edit area
 * call editTime on tap, ignoring rapid repeats. unbind clears those fields and the listener, and
 * throws if called a second time.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.ui.global.views.TimerView;

public class TimerFragment_ViewBinding implements Unbinder {
  private TimerFragment target;

  private View llEditView;

  /**
   * Each lookup fails with the quoted description if the id is absent or of another type; the
   * timer id must be a TimerView.
   */
  public TimerFragment_ViewBinding(final TimerFragment target, View source) {
    this.target = target;

    View view;
    target.mTimerView = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimerView'", TimerView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'mLlEdit' and method 'editTime'");
    target.mLlEdit = Utils.castView(view, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
    llEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTime();
      }
    });
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_with_progress, "field 'mLlProgress'", LinearLayoutWithProgress.class);
  }

  @Override
  public void unbind() {
    TimerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimerView = null;
    target.mLlEdit = null;
    target.mLlProgress = null;

    // Removing the listener ends the view's reference to this binding and, through it, to the
    // fragment.
    llEditView.setOnClickListener(null);
    llEditView = null;
  }
}
