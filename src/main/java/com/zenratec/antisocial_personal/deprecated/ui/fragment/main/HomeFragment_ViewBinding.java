/*
 * Connects a HomeFragment to its inflated layout and later disconnects it. The constructor finds
 * each required view by id in source, casts it to the field's type and stores it on the fragment.
 * Three views also get debounced click listeners that call clickDisableApp, share and
 * clickCloseTips on the fragment. Those three views are also kept in this object's own fields so
 * unbind can detach their listeners. unbind is meant to run once after construction: it nulls the
 * fragment's view fields, removes the listeners and drops every reference, and throws if called
 * again.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.deprecated.ui.view.TextProgressUnlock;
import com.zenratec.antisocial_personal.ui.global.views.UserDigitProgressBar;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * The disable-app row, also stored on the fragment as mLlDisable, kept here so unbind can remove
   * its click listener.
   */
  private View view2131296475;

  /**
   * The share text view, kept for the same listener removal in unbind.
   */
  private View view2131296711;

  /**
   * The close-tips view has no matching fragment field, so this reference is the only way unbind
   * reaches its listener.
   */
  private View view2131296436;

  /**
   * Each required lookup throws if the id is absent from source or the view has another type. The
   * quoted field or method name goes into that error, so a layout lacking any of these ids fails
   * here instead of leaving a field null.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for the three views that get a click listener.
    View view;
    target.mPbScore = Utils.findRequiredViewAsType(source, R.id.pb_score, "field 'mPbScore'", UserDigitProgressBar.class);
    target.mTvDescScore = Utils.findRequiredViewAsType(source, R.id.tv_desc_score, "field 'mTvDescScore'", TextView.class);
    target.mtvScoreNumber = Utils.findRequiredViewAsType(source, R.id.tv_score_number, "field 'mtvScoreNumber'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
    target.mTvUnlockYou = Utils.findRequiredViewAsType(source, R.id.tv_unlock_you, "field 'mTvUnlockYou'", TextProgressUnlock.class);
    target.mTvUnlockOther = Utils.findRequiredViewAsType(source, R.id.tv_unlock_others, "field 'mTvUnlockOther'", TextProgressUnlock.class);
    target.mTvAverageYou = Utils.findRequiredViewAsType(source, R.id.tv_average_you, "field 'mTvAverageYou'", TextView.class);
    target.mTvAverageOther = Utils.findRequiredViewAsType(source, R.id.tv_average_other, "field 'mTvAverageOther'", TextView.class);
    target.mTvMinYou = Utils.findRequiredViewAsType(source, R.id.tv_min_you, "field 'mTvMinYou'", TextView.class);
    target.mTvMinOther = Utils.findRequiredViewAsType(source, R.id.tv_min_other, "field 'mTvMinOther'", TextView.class);
    target.mLlScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'mLlScore'", LinearLayout.class);
    target.mLlFavUsage = Utils.findRequiredViewAsType(source, R.id.ll_fav_usage, "field 'mLlFavUsage'", LinearLayout.class);
    target.mIvFavUsage = Utils.findRequiredViewAsType(source, R.id.iv_favorite_app_usage, "field 'mIvFavUsage'", ImageView.class);
    target.mTvFavUsage = Utils.findRequiredViewAsType(source, R.id.tv_favorite_app_usage, "field 'mTvFavUsage'", TextView.class);
    target.mTvSpendTimeUsage = Utils.findRequiredViewAsType(source, R.id.tv_spend_time_usage, "field 'mTvSpendTimeUsage'", TextView.class);
    target.mTvOpensUsage = Utils.findRequiredViewAsType(source, R.id.tv_opens_usage, "field 'mTvOpensUsage'", TextView.class);
    target.mTvStatusUsage = Utils.findRequiredViewAsType(source, R.id.tv_status_usage, "field 'mTvStatusUsage'", TextView.class);
    target.mLlFavOpens = Utils.findRequiredViewAsType(source, R.id.ll_fav_opens, "field 'mLlFavOpens'", LinearLayout.class);
    target.mIvFavOpens = Utils.findRequiredViewAsType(source, R.id.iv_favorite_app_opens, "field 'mIvFavOpens'", ImageView.class);
    target.mTvFavOpens = Utils.findRequiredViewAsType(source, R.id.tv_favorite_app_opens, "field 'mTvFavOpens'", TextView.class);
    target.mTvSpendTimeOpens = Utils.findRequiredViewAsType(source, R.id.tv_spend_time_opens, "field 'mTvSpendTimeOpens'", TextView.class);
    target.mTvOpensOpens = Utils.findRequiredViewAsType(source, R.id.tv_opens_opens, "field 'mTvOpensOpens'", TextView.class);
    target.mTvStatusOpens = Utils.findRequiredViewAsType(source, R.id.tv_status_opens, "field 'mTvStatusOpens'", TextView.class);
    target.mTvDescCons = Utils.findRequiredViewAsType(source, R.id.tv_desc_cons, "field 'mTvDescCons'", TextView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mTvDescUsage = Utils.findRequiredViewAsType(source, R.id.tv_desc_usage, "field 'mTvDescUsage'", TextView.class);
    target.mLlWithProgress = Utils.findRequiredViewAsType(source, R.id.ll_with_progress, "field 'mLlWithProgress'", LinearLayoutWithProgress.class);
    // Found first as a plain View so that one instance can be cast into the field, saved for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_disable_app, "field 'mLlDisable' and method 'clickDisableApp'");
    target.mLlDisable = Utils.castView(view, R.id.ll_disable_app, "field 'mLlDisable'", LinearLayout.class);
    view2131296475 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a fast double tap calls
    // clickDisableApp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        // The fragment method takes no arguments, so the clicked view passed to doClick is not
        // used.
        target.clickDisableApp();
      }
    });
    target.mLlTrial = Utils.findRequiredViewAsType(source, R.id.ll_trial_app, "field 'mLlTrial'", LinearLayout.class);
    target.mTvTrial = Utils.findRequiredViewAsType(source, R.id.tv_trial_count, "field 'mTvTrial'", TextView.class);
    target.mLlTips = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'mLlTips'", LinearLayout.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_time_saving_tips, "field 'mTvTips'", TextView.class);
    target.mLlUsage = Utils.findRequiredViewAsType(source, R.id.ll_usage, "field 'mLlUsage'", LinearLayout.class);
    target.mLlUnlock = Utils.findRequiredViewAsType(source, R.id.ll_unlock, "field 'mLlUnlock'", LinearLayout.class);
    target.mLlUsagePlaceHolder = Utils.findRequiredViewAsType(source, R.id.ll_usage_placeholder, "field 'mLlUsagePlaceHolder'", LinearLayout.class);
    target.mLlScorePlaceHolder = Utils.findRequiredViewAsType(source, R.id.ll_score_placeholder, "field 'mLlScorePlaceHolder'", LinearLayout.class);
    target.mLlUnlockPlaceHolder = Utils.findRequiredViewAsType(source, R.id.ll_unlock_placeholder, "field 'mLlUnlockPlaceHolder'", LinearLayout.class);
    target.mLlAvgSocial = Utils.findRequiredViewAsType(source, R.id.ll_avg_social, "field 'mLlAvgSocial'", LinearLayout.class);
    target.mLlAvgSocialHolder = Utils.findRequiredViewAsType(source, R.id.ll_avg_social_holder, "field 'mLlAvgSocialHolder'", LinearLayout.class);
    target.mTvDescPlaceholderScore = Utils.findRequiredViewAsType(source, R.id.tv_desc_placeholder_score, "field 'mTvDescPlaceholderScore'", TextView.class);
    // The description names both the field and the method, so a missing tv_share reports both in
    // the error.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'share'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    view2131296711 = view;
    // The listener captures the constructor's final target, not this.target, so it keeps calling
    // the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.share();
      }
    });
    target.mLlFavUsageStatusOpens = Utils.findRequiredViewAsType(source, R.id.ll_fav_usage_status_opens, "field 'mLlFavUsageStatusOpens'", LinearLayout.class);
    // The close icon gets a click handler but is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickCloseTips'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.clickCloseTips();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so that this.target can be cleared before the fragment's fields are reset.
    HomeFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of touching
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field the constructor set leaves the fragment with no references into this
    // layout.
    target.mPbScore = null;
    target.mTvDescScore = null;
    target.mtvScoreNumber = null;
    target.mChart = null;
    target.mTvUnlockYou = null;
    target.mTvUnlockOther = null;
    target.mTvAverageYou = null;
    target.mTvAverageOther = null;
    target.mTvMinYou = null;
    target.mTvMinOther = null;
    target.mLlScore = null;
    target.mLlFavUsage = null;
    target.mIvFavUsage = null;
    target.mTvFavUsage = null;
    target.mTvSpendTimeUsage = null;
    target.mTvOpensUsage = null;
    target.mTvStatusUsage = null;
    target.mLlFavOpens = null;
    target.mIvFavOpens = null;
    target.mTvFavOpens = null;
    target.mTvSpendTimeOpens = null;
    target.mTvOpensOpens = null;
    target.mTvStatusOpens = null;
    target.mTvDescCons = null;
    target.mSrl = null;
    target.mTvDescUsage = null;
    target.mLlWithProgress = null;
    target.mLlDisable = null;
    target.mLlTrial = null;
    target.mTvTrial = null;
    target.mLlTips = null;
    target.mTvTips = null;
    target.mLlUsage = null;
    target.mLlUnlock = null;
    target.mLlUsagePlaceHolder = null;
    target.mLlScorePlaceHolder = null;
    target.mLlUnlockPlaceHolder = null;
    target.mLlAvgSocial = null;
    target.mLlAvgSocialHolder = null;
    target.mTvDescPlaceholderScore = null;
    target.mTvShare = null;
    target.mLlFavUsageStatusOpens = null;

    // Listeners are removed before their views are dropped because each anonymous listener holds
    // the fragment. The order of these three pairs does not matter.
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
