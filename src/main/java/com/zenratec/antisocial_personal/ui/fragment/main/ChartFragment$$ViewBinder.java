/*
 * Wires the fragment's view fields to the views in its inflated layout and detaches them again.
 * bind looks up each resource id in the source as a required view, casts it to the field's
 * declared type and stores it on the target. The ll_disable_app view also gets a click listener
 * that forwards to the target's clickDisableApp. unbind sets the same eleven fields back to null,
 * so the target keeps no view references once unbound.
 */
package com.zenratec.antisocial_personal.ui.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

public class ChartFragment$$ViewBinder<T extends ChartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error quoting the given description when the id is
   * absent from the layout, so every one of these views must exist. The description is also passed
   * to castView for its type-mismatch error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_chart, "field 'mTlChart'");
    target.mTlChart = finder.castView(view, R.id.tl_chart, "field 'mTlChart'");
    view = finder.findRequiredView(source, R.id.sp_usage, "field 'mSpUsage'");
    target.mSpUsage = finder.castView(view, R.id.sp_usage, "field 'mSpUsage'");
    view = finder.findRequiredView(source, R.id.chart_usage, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart_usage, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.lv_top_app, "field 'mRecList'");
    target.mRecList = finder.castView(view, R.id.lv_top_app, "field 'mRecList'");
    view = finder.findRequiredView(source, R.id.tv_title_top, "field 'mTvTitleTop'");
    target.mTvTitleTop = finder.castView(view, R.id.tv_title_top, "field 'mTvTitleTop'");
    view = finder.findRequiredView(source, R.id.srl_chart, "field 'mSrl'");
    target.mSrl = finder.castView(view, R.id.srl_chart, "field 'mSrl'");
    view = finder.findRequiredView(source, R.id.ll_with_progress, "field 'mLlProgress'");
    target.mLlProgress = finder.castView(view, R.id.ll_with_progress, "field 'mLlProgress'");
    // This view backs both a field and a click method, so its description names both.
    view = finder.findRequiredView(source, R.id.ll_disable_app, "field 'mLlDisable' and method 'clickDisableApp'");
    target.mLlDisable = finder.castView(view, R.id.ll_disable_app, "field 'mLlDisable'");
    // ButterKnife's debouncing listener drops repeated clicks that come in rapid succession before
    // calling clickDisableApp.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDisableApp();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top_apps, "field 'mLlTopApps'");
    target.mLlTopApps = finder.castView(view, R.id.ll_top_apps, "field 'mLlTopApps'");
    view = finder.findRequiredView(source, R.id.tv_desc_chart, "field 'mTvDescChart'");
    target.mTvDescChart = finder.castView(view, R.id.tv_desc_chart, "field 'mTvDescChart'");
    view = finder.findRequiredView(source, R.id.tv_desc_top_apps, "field 'mTvDescTopApps'");
    target.mTvDescTopApps = finder.castView(view, R.id.tv_desc_top_apps, "field 'mTvDescTopApps'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view itself.
   */
  @Override public void unbind(T target) {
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
  }
}
