/*
 * Binds the language dialog's container, Set label and wheel into mLlContainerLanguage, mTvSet and
 * mWvYear. Taps on the set and cancel labels go to clickSet and clickCancel. The cancel label is
 * found only for its listener, so unbind clears three fields.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class SelectLanguageDialog$$ViewBinder<T extends SelectLanguageDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container_language_dialog, "field 'mLlContainerLanguage'");
    target.mLlContainerLanguage = finder.castView(view, R.id.ll_container_language_dialog, "field 'mLlContainerLanguage'");
    // mTvSet is stored and also given the click listener, and a missing or mistyped id stops
    // binding with the quoted description.
    view = finder.findRequiredView(source, R.id.tv_set, "field 'mTvSet' and method 'clickSet'");
    target.mTvSet = finder.castView(view, R.id.tv_set, "field 'mTvSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSet();
      }
    });
    view = finder.findRequiredView(source, R.id.wv_language, "field 'mWvYear'");
    target.mWvYear = finder.castView(view, R.id.wv_language, "field 'mWvYear'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLlContainerLanguage = null;
    target.mTvSet = null;
    target.mWvYear = null;
  }
}
