/*
 * Wires the two buttons of ChangeBlockingModeDialog to its click methods, and undoes that wiring
 * on unbind. The constructor finds each required view in the inflated source, keeps a reference to
 * it and installs a debouncing listener. unbind drops the target and clears both listeners, and it
 * can succeed only once.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;

public class ChangeBlockingModeDialog_ViewBinding implements Unbinder {
  private ChangeBlockingModeDialog target;

  private View tvCancelView;

  private View tvChangeView;

  public ChangeBlockingModeDialog_ViewBinding(final ChangeBlockingModeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the string names the bound method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    tvCancelView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'clickChange'");
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChange();
      }
    });
  }

  /**
   * No fields are bound, so only the listeners are cleared.
   */
  @Override
  public void unbind() {
    // A null target marks a binder that is already unbound, so a second call throws instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
