/*
 * Wires DailyLimitFragment to its inflated layout. bind looks up four required views by id, casts
 * them into the target's fields and gives the edit row a debounced click listener that calls
 * editLimit. unbind nulls the same four fields so the fragment keeps no views after teardown.
 */
package com.zenratec.antisocial_personal.ui.fragment.blocking_mode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class DailyLimitFragment$$ViewBinder<T extends DailyLimitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is absent from the layout, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.yp_daily_limit, "field 'mYpLimit'");
    target.mYpLimit = finder.castView(view, R.id.yp_daily_limit, "field 'mYpLimit'");
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'mLlEdit' and method 'editLimit'");
    target.mLlEdit = finder.castView(view, R.id.ll_edit, "field 'mLlEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.editLimit();
        }
      });
    view = finder.findRequiredView(source, R.id.rv_apps_daily_limit, "field 'mRvApps'");
    target.mRvApps = finder.castView(view, R.id.rv_apps_daily_limit, "field 'mRvApps'");
    view = finder.findRequiredView(source, R.id.ll_with_progress, "field 'mLlProgress'");
    target.mLlProgress = finder.castView(view, R.id.ll_with_progress, "field 'mLlProgress'");
  }

  @Override public void unbind(T target) {
    target.mYpLimit = null;
    target.mLlEdit = null;
    target.mRvApps = null;
    target.mLlProgress = null;
  }
}
