package com.zenratec.antisocial_personal.deprecated.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.zenratec.antisocial_personal.R;

/**
 * Assigns the title and description views and sends btn_ok clicks to clickOk.
 */
public class ShowInfoDialog_ViewBinding implements Unbinder {
  private ShowInfoDialog target;

  private View btnOkView;

  public ShowInfoDialog_ViewBinding(final ShowInfoDialog target, View source) {
    this.target = target;

    target.mTvTitle = b_2.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = b_2.a(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    View view;
    view = b_2.a(source, R.id.btn_ok, "method 'clickOk'");
    btnOkView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.clickOk();
      }
    });
  }

  @Override
  public void unbind() {
    ShowInfoDialog target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener breaks the references between views and dialog.
    target.mTvTitle = null;
    target.mTvDesc = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
