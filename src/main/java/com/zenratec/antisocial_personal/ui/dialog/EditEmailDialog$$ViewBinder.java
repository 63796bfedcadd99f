/*
 * Binds the edit-email card and email field to the dialog's fields. It also sets click listeners
 * on the card, the content view and the update button. The content view and update button are
 * looked up only to receive listeners. So unbind clears just the two fields that bind stored.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class EditEmailDialog$$ViewBinder<T extends EditEmailDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The card gets both a field and a listener. Giving it a listener makes it clickable, so it
    // consumes its own taps.
    view = finder.findRequiredView(source, R.id.ll_edit_email_card, "field 'mLlEditEmail' and method 'clickEditContent'");
    target.mLlEditEmail = finder.castView(view, R.id.ll_edit_email_card, "field 'mLlEditEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickEditContent();
      }
    });
    // The email field has no listener here. Its text is read by clickUpdate.
    view = finder.findRequiredView(source, R.id.et_email, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.et_email, "field 'mEtEmail'");
    // No field keeps this view. A tap on it calls clickContent, which dismisses the dialog.
    view = finder.findRequiredView(source, R.id.ll_content, "method 'clickContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickContent();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_email_update, "method 'clickUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickUpdate();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLlEditEmail = null;
    target.mEtEmail = null;
  }
}
