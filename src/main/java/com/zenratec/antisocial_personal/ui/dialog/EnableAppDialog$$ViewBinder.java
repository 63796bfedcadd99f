/*
 * Hooks the enable dialog's cancel and set TextViews into its fields and sends their taps to
 * clickOk and clickSet. unbind nulls both fields once the view is gone, so the dialog keeps no
 * stale references.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class EnableAppDialog$$ViewBinder<T extends EnableAppDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if tv_cancel is missing from the layout. The string names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'clickOk'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickOk();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set, "field 'mTvSet' and method 'clickSet'");
    target.mTvSet = finder.castView(view, R.id.tv_set, "field 'mTvSet'");
    // The debouncing listener lets through only the first of several quick taps. This matters
    // because each tap of set sends a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickSet();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvCancel = null;
    target.mTvSet = null;
  }
}
