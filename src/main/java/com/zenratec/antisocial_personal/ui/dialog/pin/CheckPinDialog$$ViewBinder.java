/*
 * Binds CheckPinDialog's pad and container fields from its inflated layout and routes taps on the
 * forgot-PIN text to clickForgotPin.
 */
package com.zenratec.antisocial_personal.ui.dialog.pin;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.view.DigitPinView;

public class CheckPinDialog$$ViewBinder<T extends CheckPinDialog> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dp_pin, "field 'mDigPin'");
    target.mDigPin = finder.castView(view, R.id.dp_pin, "field 'mDigPin'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.tv_forgot_pin, "method 'clickForgotPin'");
    // ButterKnife's debouncing listener filters clicks that arrive in quick succession, so a fast
    // double tap reaches clickForgotPin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.clickForgotPin();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mDigPin = null;
    target.mLlContainer = null;
  }
}
