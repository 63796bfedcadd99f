/*
 * Binds the four view fields of BlockingModeFragment from the inflated layout and sends clicks on
 * the disable panel to clickDisableApp. unbind clears those bindings again. Each required lookup
 * throws if its id is missing or its view has another type.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgressAndShadow;

public class BlockingModeFragment_ViewBinding implements Unbinder {
  private BlockingModeFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View llDisableAppView;

  public BlockingModeFragment_ViewBinding(final BlockingModeFragment target, View source) {
    this.target = target;

    target.mGvMode = Utils.findRequiredViewAsType(source, R.id.gv_mode, "field 'mGvMode'", GridView.class);
    View disableAppView;
    disableAppView = Utils.findRequiredView(source, R.id.ll_disable_app, "field 'mLlDisable' and method 'clickDisableApp'");
    target.mLlDisable = Utils.castView(disableAppView, R.id.ll_disable_app, "field 'mLlDisable'", LinearLayout.class);
    llDisableAppView = disableAppView;
    // DebouncingOnClickListener drops taps that come in quick succession, adding to the fragment's
    // own check against showing the dialog twice.
    disableAppView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDisableApp();
      }
    });
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_with_progress, "field 'mLlProgress'", LinearLayoutWithProgressAndShadow.class);
    target.mSrlMode = Utils.findRequiredViewAsType(source, R.id.srl_blocking_mode, "field 'mSrlMode'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BlockingModeFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvMode = null;
    target.mLlDisable = null;
    target.mLlProgress = null;
    target.mSrlMode = null;

    llDisableAppView.setOnClickListener(null);
    llDisableAppView = null;
  }
}
