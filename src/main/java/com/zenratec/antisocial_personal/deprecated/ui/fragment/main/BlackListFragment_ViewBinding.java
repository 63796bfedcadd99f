/*
 * Binds the fragment's annotated view fields from an inflated root and wires the disable-app row's
 * click to clickDisableApp; unbind undoes both. The constructor looks up each required view by id,
 * and ButterKnife's Utils throws with the quoted field name if a view is missing or of the wrong
 * type. unbind nulls every field and detaches the click listener, and may run only once per
 * binding.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.main;

import com.google.android.material.tabs.TabLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgressAndShadow;

public class BlackListFragment_ViewBinding implements Unbinder {
  private BlackListFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View llDisableAppView;

  public BlackListFragment_ViewBinding(final BlackListFragment target, View source) {
    this.target = target;

    target.mTlBlackList = Utils.findRequiredViewAsType(source, R.id.tl_black_list, "field 'mTlBlackList'", TabLayout.class);
    target.mLlBlockedApp = Utils.findRequiredViewAsType(source, R.id.ll_blocked_app, "field 'mLlBlockedApp'", LinearLayout.class);
    target.mLlAvailableApp = Utils.findRequiredViewAsType(source, R.id.ll_available_app, "field 'mLlAvailableApp'", LinearLayout.class);
    target.mRvBlock = Utils.findRequiredViewAsType(source, R.id.rv_block, "field 'mRvBlock'", RecyclerView.class);
    target.mRvUnblock = Utils.findRequiredViewAsType(source, R.id.rv_unblock, "field 'mRvUnblock'", RecyclerView.class);
    target.scBlacklist = Utils.findRequiredViewAsType(source, R.id.sv_blacklist, "field 'scBlacklist'", NestedScrollView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_blacklist, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mLlWithProgress = Utils.findRequiredViewAsType(source, R.id.ll_with_progress, "field 'mLlWithProgress'", LinearLayoutWithProgressAndShadow.class);
    View view;
    // One lookup serves both the mLlDisable field and the click binding, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.ll_disable_app, "field 'mLlDisable' and method 'clickDisableApp'");
    target.mLlDisable = Utils.castView(view, R.id.ll_disable_app, "field 'mLlDisable'", LinearLayout.class);
    llDisableAppView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread runs
    // its next posted task, so a quick double tap calls clickDisableApp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDisableApp();
      }
    });
  }

  @Override
  public void unbind() {
    BlackListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlBlackList = null;
    target.mLlBlockedApp = null;
    target.mLlAvailableApp = null;
    target.mRvBlock = null;
    target.mRvUnblock = null;
    target.scBlacklist = null;
    target.mSrl = null;
    target.mLlWithProgress = null;
    target.mLlDisable = null;

    // Removing the listener drops its reference to the fragment held by the view.
    llDisableAppView.setOnClickListener(null);
    llDisableAppView = null;
  }
}
