/*
 * Fills ScheduleFragment's four view fields from its inflated layout and makes the edit area call
 * editSchedule when tapped. The edit view is kept in llEditView so unbind can remove its listener.
 * unbind clears every field and may run only once.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.deprecated.ui.view.MyGridView;

public class ScheduleFragment_ViewBinding implements Unbinder {
  private ScheduleFragment target;

  private View llEditView;

  public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
    this.target = target;

    View view;
    // Lookups fail with the quoted description when an id is missing or has the wrong view type;
    // e.g. gv_schedule_activity must be a MyGridView.
    target.mGvDayWeek = Utils.findRequiredViewAsType(source, R.id.gv_day_week, "field 'mGvDayWeek'", GridView.class);
    target.mGvDay = Utils.findRequiredViewAsType(source, R.id.gv_schedule_activity, "field 'mGvDay'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'mLlEdit' and method 'editSchedule'");
    target.mLlEdit = Utils.castView(view, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
    llEditView = view;
    // Rapid repeated taps are dropped, so a double tap does not queue two transactions to
    // EditSchedulerFragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editSchedule();
      }
    });
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_with_progress, "field 'mLlProgress'", LinearLayoutWithProgress.class);
  }

  /**
   * Throws on a second call because the first cleared target. Nulling the fields lets the fragment
   * outlive its view without holding it.
   */
  @Override
  public void unbind() {
    ScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvDayWeek = null;
    target.mGvDay = null;
    target.mLlEdit = null;
    target.mLlProgress = null;

    llEditView.setOnClickListener(null);
    llEditView = null;
  }
}
