/*
 * Binds EditDailyLimitFragment's set-time text and progress container by id and makes a debounced
 * click on the text call setTime; unbind nulls both fields again.
 */
package com.zenratec.antisocial_personal.ui.fragment.blocking_mode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class EditDailyLimitFragment$$ViewBinder<T extends EditDailyLimitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_set_time, "field 'mTvSetTime' and method 'setTime'");
    target.mTvSetTime = finder.castView(view, R.id.tv_set_time, "field 'mTvSetTime'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls setTime once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.setTime();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_with_progress, "field 'mLlProgress'");
    target.mLlProgress = finder.castView(view, R.id.ll_with_progress, "field 'mLlProgress'");
  }

  @Override public void unbind(T target) {
    target.mTvSetTime = null;
    target.mLlProgress = null;
  }
}
