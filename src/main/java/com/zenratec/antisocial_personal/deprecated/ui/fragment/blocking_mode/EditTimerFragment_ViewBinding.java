/*
 * Connects EditTimerFragment to its inflated layout. It looks up the set-time text view and the
 * progress layout, stores them in the fragment's fields, and routes taps on the set-time and
 * manage-blacklist views to setTime and clickManageBlacklist. unbind undoes all of this and may
 * run only once.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgress;

public class EditTimerFragment_ViewBinding implements Unbinder {
  private EditTimerFragment target;

  private View setTimeView;

  private View manageBlacklistView;

  /**
   * Each required lookup fails with the quoted description if the layout lacks that id or the view
   * has the wrong type, so a layout change surfaces at bind time rather than as a later null.
   */
  public EditTimerFragment_ViewBinding(final EditTimerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_set_time, "field 'mTvSetTime' and method 'setTime'");
    target.mTvSetTime = Utils.castView(view, R.id.tv_set_time, "field 'mTvSetTime'", TextView.class);
    setTimeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call setTime twice
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTime();
      }
    });
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_with_progress, "field 'mLlProgress'", LinearLayoutWithProgress.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_timer_manage_blacklist, "method 'clickManageBlacklist'");
    manageBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickManageBlacklist();
      }
    });
  }

  /**
   * Clears the fragment's view fields and both listeners so the views no longer reach the
   * fragment; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    EditTimerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSetTime = null;
    target.mLlProgress = null;

    setTimeView.setOnClickListener(null);
    setTimeView = null;
    manageBlacklistView.setOnClickListener(null);
    manageBlacklistView = null;
  }
}
