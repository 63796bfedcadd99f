/*
 * Copies the pad and title views from ChangePinDialog's inflated layout into its package-visible
 * fields, and clears them again. bind must run after inflation and before the fields are read.
 */
package com.zenratec.antisocial_personal.ui.dialog.pin;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.view.DigitPinView;

public class ChangePinDialog$$ViewBinder<T extends ChangePinDialog> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so both ids
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.dp_pin, "field 'mDigPin'");
    target.mDigPin = finder.castView(view, R.id.dp_pin, "field 'mDigPin'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override public void unbind(T target) {
    target.mDigPin = null;
    target.mTvTitle = null;
  }
}
