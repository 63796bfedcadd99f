/*
 * Binds the views of ChartFragment's chart screen to its fields and sends clicks on the disable
 * panel to clickDisableApp. unbind nulls each bound field, removes the click listener and throws
 * if called a second time. Each required lookup throws when its id is absent or its view has
 * another type, so the layout must contain all eleven ids used here. Only the disable panel gets a
 * listener; every other view is only assigned.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.main;

import com.google.android.material.tabs.TabLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgress;

public class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  /**
   * Only the disable panel gets a listener, so it is the one view kept for unbind.
   */
  private View llDisableAppView;

  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    this.target = target;

    target.mTlChart = Utils.findRequiredViewAsType(source, R.id.tl_chart, "field 'mTlChart'", TabLayout.class);
    target.mSpUsage = Utils.findRequiredViewAsType(source, R.id.sp_usage, "field 'mSpUsage'", AppCompatSpinner.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart_usage, "field 'mChart'", BarChart.class);
    target.mRecList = Utils.findRequiredViewAsType(source, R.id.lv_top_app, "field 'mRecList'", RecyclerView.class);
    target.mTvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'mTvTitleTop'", TextView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_chart, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_with_progress, "field 'mLlProgress'", LinearLayoutWithProgress.class);
    View disableAppView;
    // The error text names both the field and the method, because a missing view breaks both.
    disableAppView = Utils.findRequiredView(source, R.id.ll_disable_app, "field 'mLlDisable' and method 'clickDisableApp'");
    target.mLlDisable = Utils.castView(disableAppView, R.id.ll_disable_app, "field 'mLlDisable'", LinearLayout.class);
    llDisableAppView = disableAppView;
    // Repeated quick taps are dropped by the debouncing listener before they reach
    // clickDisableApp.
    disableAppView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDisableApp();
      }
    });
    target.mLlTopApps = Utils.findRequiredViewAsType(source, R.id.ll_top_apps, "field 'mLlTopApps'", LinearLayout.class);
    target.mTvDescChart = Utils.findRequiredViewAsType(source, R.id.tv_desc_chart, "field 'mTvDescChart'", TextView.class);
    target.mTvDescTopApps = Utils.findRequiredViewAsType(source, R.id.tv_desc_top_apps, "field 'mTvDescTopApps'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.mTlChart = null;
    target.mSpUsage = null;
    target.mChart = null;
    target.mRecList = null;
    target.mTvTitleTop = null;
    target.mSrl = null;
    target.mLlProgress = null;
    target.mLlDisable = null;
    target.mLlTopApps = null;
    target.mTvDescChart = null;
    target.mTvDescTopApps = null;

    // Removing the listener drops the reference its anonymous class holds to the fragment.
    llDisableAppView.setOnClickListener(null);
    llDisableAppView = null;
  }
}
