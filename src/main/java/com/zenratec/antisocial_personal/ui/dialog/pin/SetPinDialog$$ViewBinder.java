/*
 * Uses ButterKnife's Finder to look up two required views from the inflated layout, dp_pin and
 * tv_title. It stores them in the dialog's mDigPin and mTvTitle fields, and unbind nulls both
 * again.
 */
package com.zenratec.antisocial_personal.ui.dialog.pin;

import android.view.View;

import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;

public class SetPinDialog$$ViewBinder<T extends SetPinDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dp_pin, "field 'mDigPin'");
    target.mDigPin = finder.castView(view, R.id.dp_pin, "field 'mDigPin'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mDigPin = null;
    target.mTvTitle = null;
  }
}
