/*
 * Finds the container view and stores it in the dialog's mLlContainer field, then attaches click
 * listeners that call clickSend and clickCancel on the dialog. findRequiredView fails when an id
 * is missing from the layout. DebouncingOnClickListener ignores taps that arrive too close
 * together, so a fast double tap does not send twice. unbind releases only the container field.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class SendReviewDialog$$ViewBinder<T extends SendReviewDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLlContainer = finder.castView(finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'"), R.id.ll_container, "field 'mLlContainer'");
    View view;
    // The same send view is also looked up by id in the dialog's initViews, and the dialog later
    // enables or disables it as sendButton.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'clickSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSend();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  /**
   * The click listeners stay attached to their views; only the field reference is cleared.
   */
  @Override public void unbind(T target) {
    target.mLlContainer = null;
  }
}
