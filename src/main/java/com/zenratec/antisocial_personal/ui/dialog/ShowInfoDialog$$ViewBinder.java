/*
 * Binds the title and description text views of ShowInfoDialog and wires the OK view to clickOk
 * through a debouncing listener that ignores taps arriving too close together. findRequiredView
 * fails when an id is missing from the layout. unbind clears the two text fields.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class ShowInfoDialog$$ViewBinder<T extends ShowInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvDesc = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'"), R.id.tv_desc, "field 'mTvDesc'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'clickOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOk();
      }
    });
  }

  /**
   * The OK listener stays on its view; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvDesc = null;
  }
}
