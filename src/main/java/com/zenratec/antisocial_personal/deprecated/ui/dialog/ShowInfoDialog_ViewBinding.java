/*
 * Connects ShowInfoDialog to its layout: it fills the title and description fields and sends OK
 * clicks to clickOk. unbind undoes all of this and may run only once.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;

public class ShowInfoDialog_ViewBinding implements Unbinder {
  private ShowInfoDialog target;

  private View btnOkView;

  public ShowInfoDialog_ViewBinding(final ShowInfoDialog target, View source) {
    this.target = target;

    // Throws if tv_title is absent or is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'clickOk'");
    btnOkView = view;
    // Debounced, so rapid repeat taps call clickOk only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk();
      }
    });
  }

  @Override
  public void unbind() {
    ShowInfoDialog target = this.target;
    // Clearing target first makes any later unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDesc = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
