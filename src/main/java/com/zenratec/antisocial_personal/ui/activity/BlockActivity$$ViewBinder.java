/*
 * Connects the manage-apps text in a BlockActivity's layout to its clickManage method through a
 * debouncing click listener, which drops a repeat click arriving before the first is handled.
 */
package com.zenratec.antisocial_personal.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class BlockActivity$$ViewBinder<T extends BlockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_manage_apps, "method 'clickManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickManage();
      }
    });
  }

  /**
   * Nothing to clear, since no field is bound.
   */
  @Override public void unbind(T target) {
  }
}
