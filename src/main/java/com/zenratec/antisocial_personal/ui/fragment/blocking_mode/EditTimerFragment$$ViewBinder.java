/*
 * Connects the timer fragment's views to its fields and clicks to its methods. bind looks up the
 * set-time view and the progress layout by id and stores them in the target's fields. It attaches
 * debouncing listeners: the set-time view calls setTime, and the manage-blacklist view calls
 * clickManageBlacklist.
 */
package com.zenratec.antisocial_personal.ui.fragment.blocking_mode;

import android.view.View;

import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;

public class EditTimerFragment$$ViewBinder<T extends com.zenratec.antisocial_personal.ui.fragment.blocking_mode.EditTimerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_set_time, "field 'mTvSetTime' and method 'setTime'");
    target.mTvSetTime = finder.castView(view, R.id.tv_set_time, "field 'mTvSetTime'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.setTime();
        }
      });
    target.mLlProgress = finder.castView(finder.findRequiredView(source, R.id.ll_with_progress, "field 'mLlProgress'"), R.id.ll_with_progress, "field 'mLlProgress'");
    // This view must exist but is not kept in a field, so unbind clears only the two stored
    // fields.
    view = finder.findRequiredView(source, R.id.tv_edit_timer_manage_blacklist, "method 'clickManageBlacklist'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.clickManageBlacklist();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvSetTime = null;
    target.mLlProgress = null;
  }
}
