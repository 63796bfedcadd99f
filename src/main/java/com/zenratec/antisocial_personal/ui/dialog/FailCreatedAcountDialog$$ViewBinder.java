/*
 * Binds the try-again TextView to its field and sends its taps, debounced, to clickTryAgain.
 * unbind clears that one field.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class FailCreatedAcountDialog$$ViewBinder<T extends FailCreatedAcountDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if tv_try_again is missing from the inflated layout. The text names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_try_again, "field 'mTvTryAgain' and method 'clickTryAgain'");
    target.mTvTryAgain = finder.castView(view, R.id.tv_try_again, "field 'mTvTryAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickTryAgain();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTryAgain = null;
  }
}
