/*
 * Uses ButterKnife's Finder to look up the required dp_pin view in the inflated layout and store
 * it in the dialog's mDigPin field. unbind clears that field again.
 */
package com.zenratec.antisocial_personal.ui.dialog.pin;

import android.view.View;

import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;

public class DeletePinDialog$$ViewBinder<T extends DeletePinDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dp_pin, "field 'mDigPin'");
    target.mDigPin = finder.castView(view, R.id.dp_pin, "field 'mDigPin'");
  }

  @Override
  public void unbind(T target) {
    target.mDigPin = null;
  }
}
