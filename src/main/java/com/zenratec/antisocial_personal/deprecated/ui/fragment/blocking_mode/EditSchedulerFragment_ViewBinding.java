/*
 * Connects EditSchedulerFragment to its layout. It finds the select grid, weekday grid, schedule
 * grid, save text and progress layout, and assigns each one to the fragment field of the same
 * role. It routes item clicks in the select grid to selectConfig with the tapped position, and
 * routes debounced clicks on the save text to saveSchedule. unbind clears all five fields and both
 * listeners, and throws if it is called a second time.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.deprecated.ui.view.MyGridView;

public class EditSchedulerFragment_ViewBinding implements Unbinder {
  private EditSchedulerFragment target;

  private View mGvSelectView;

  private View mTvSaveView;

  @UiThread
  public EditSchedulerFragment_ViewBinding(final EditSchedulerFragment target, View source) {
    this.target = target;

    View view;
    // This view is both stored in a field and given a listener, so it is also kept in
    // mGvSelectView, letting unbind remove the listener later.
    view = Utils.findRequiredView(source, R.id.gv_select, "field 'mGvSelect' and method 'selectConfig'");
    target.mGvSelect = Utils.castView(view, R.id.gv_select, "field 'mGvSelect'", GridView.class);
    mGvSelectView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the tapped item's position, which selectConfig treats as 0, 1 or 2.
        target.selectConfig(p2);
      }
    });
    target.mGvDayWeek = Utils.findRequiredViewAsType(source, R.id.gv_day_week, "field 'mGvDayWeek'", GridView.class);
    target.mGvDay = Utils.findRequiredViewAsType(source, R.id.gv_schedule_activity, "field 'mGvDay'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'saveSchedule'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    mTvSaveView = view;
    // The debouncing listener drops a click that comes right after a handled one, so a quick
    // double tap opens the confirmation dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSchedule();
      }
    });
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_with_progress, "field 'mLlProgress'", LinearLayoutWithProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSchedulerFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvSelect = null;
    target.mGvDayWeek = null;
    target.mGvDay = null;
    target.mTvSave = null;
    target.mLlProgress = null;

    ((AdapterView<?>) mGvSelectView).setOnItemClickListener(null);
    mGvSelectView = null;
    mTvSaveView.setOnClickListener(null);
    mTvSaveView = null;
  }
}
