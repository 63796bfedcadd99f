package com.zenratec.antisocial_personal.deprecated.ui.fragment.main;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgressAndShadow;

/**
 * Binds the fragment's view fields and the click on the disable row. unbind reverses both.
 */
public class BlackListFragment_ViewBinding implements Unbinder {
  private BlackListFragment target;

  private View llDisableAppView;

  public BlackListFragment_ViewBinding(final BlackListFragment target, View source) {
    this.target = target;

    target.mTlBlackList = b_2.a(source, R.id.tl_black_list, "field 'mTlBlackList'", TabLayout.class);
    target.mLlBlockedApp = b_2.a(source, R.id.ll_blocked_app, "field 'mLlBlockedApp'", LinearLayout.class);
    target.mLlAvailableApp = b_2.a(source, R.id.ll_available_app, "field 'mLlAvailableApp'", LinearLayout.class);
    target.mRvBlock = b_2.a(source, R.id.rv_block, "field 'mRvBlock'", RecyclerView.class);
    target.mRvUnblock = b_2.a(source, R.id.rv_unblock, "field 'mRvUnblock'", RecyclerView.class);
    target.scBlacklist = b_2.a(source, R.id.sv_blacklist, "field 'scBlacklist'", NestedScrollView.class);
    target.mSrl = b_2.a(source, R.id.srl_blacklist, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mLlWithProgress = b_2.a(source, R.id.ll_with_progress, "field 'mLlWithProgress'", LinearLayoutWithProgressAndShadow.class);
    View view;
    // This view is both the mLlDisable field and the click target, so it is kept in order to drop
    // its listener in unbind.
    view = b_2.a(source, R.id.ll_disable_app, "field 'mLlDisable' and method 'clickDisableApp'");
    target.mLlDisable = b_2.b(view, R.id.ll_disable_app, "field 'mLlDisable'", LinearLayout.class);
    llDisableAppView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.clickDisableApp();
      }
    });
  }

  @Override
  public void unbind() {
    BlackListFragment target = this.target;
    // A second unbind throws. The target is cleared first so that a second call is detected.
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

    // Removing the listener stops later clicks from calling into the fragment.
    llDisableAppView.setOnClickListener(null);
    llDisableAppView = null;
  }
}
