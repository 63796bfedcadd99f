package com.zenratec.antisocial_personal.deprecated.ui.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.github.mikephil.charting.charts.LineChart;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.deprecated.ui.view.TextProgressUnlock;
import com.zenratec.antisocial_personal.deprecated.ui.view.UserDigitProgressBar;

/**
 * Binds HomeFragment's views from source and wires three click handlers. unbind reverses every
 * field assignment and listener, and it may run only once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held so unbind can detach the click listener from the same view it was attached to. The other
   * two view fields exist for the same reason.
   */
  private View view2131296475;

  private View view2131296711;

  private View view2131296436;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mPbScore = b_2.a(source, R.id.pb_score, "field 'mPbScore'", UserDigitProgressBar.class);
    target.mTvDescScore = b_2.a(source, R.id.tv_desc_score, "field 'mTvDescScore'", TextView.class);
    target.mtvScoreNumber = b_2.a(source, R.id.tv_score_number, "field 'mtvScoreNumber'", TextView.class);
    target.mChart = b_2.a(source, R.id.chart1, "field 'mChart'", LineChart.class);
    target.mTvUnlockYou = b_2.a(source, R.id.tv_unlock_you, "field 'mTvUnlockYou'", TextProgressUnlock.class);
    target.mTvUnlockOther = b_2.a(source, R.id.tv_unlock_others, "field 'mTvUnlockOther'", TextProgressUnlock.class);
    target.mTvAverageYou = b_2.a(source, R.id.tv_average_you, "field 'mTvAverageYou'", TextView.class);
    target.mTvAverageOther = b_2.a(source, R.id.tv_average_other, "field 'mTvAverageOther'", TextView.class);
    target.mTvMinYou = b_2.a(source, R.id.tv_min_you, "field 'mTvMinYou'", TextView.class);
    target.mTvMinOther = b_2.a(source, R.id.tv_min_other, "field 'mTvMinOther'", TextView.class);
    target.mLlScore = b_2.a(source, R.id.ll_score, "field 'mLlScore'", LinearLayout.class);
    target.mLlFavUsage = b_2.a(source, R.id.ll_fav_usage, "field 'mLlFavUsage'", LinearLayout.class);
    target.mIvFavUsage = b_2.a(source, R.id.iv_favorite_app_usage, "field 'mIvFavUsage'", ImageView.class);
    target.mTvFavUsage = b_2.a(source, R.id.tv_favorite_app_usage, "field 'mTvFavUsage'", TextView.class);
    target.mTvSpendTimeUsage = b_2.a(source, R.id.tv_spend_time_usage, "field 'mTvSpendTimeUsage'", TextView.class);
    target.mTvOpensUsage = b_2.a(source, R.id.tv_opens_usage, "field 'mTvOpensUsage'", TextView.class);
    target.mTvStatusUsage = b_2.a(source, R.id.tv_status_usage, "field 'mTvStatusUsage'", TextView.class);
    target.mLlFavOpens = b_2.a(source, R.id.ll_fav_opens, "field 'mLlFavOpens'", LinearLayout.class);
    target.mIvFavOpens = b_2.a(source, R.id.iv_favorite_app_opens, "field 'mIvFavOpens'", ImageView.class);
    target.mTvFavOpens = b_2.a(source, R.id.tv_favorite_app_opens, "field 'mTvFavOpens'", TextView.class);
    target.mTvSpendTimeOpens = b_2.a(source, R.id.tv_spend_time_opens, "field 'mTvSpendTimeOpens'", TextView.class);
    target.mTvOpensOpens = b_2.a(source, R.id.tv_opens_opens, "field 'mTvOpensOpens'", TextView.class);
    target.mTvStatusOpens = b_2.a(source, R.id.tv_status_opens, "field 'mTvStatusOpens'", TextView.class);
    target.mTvDescCons = b_2.a(source, R.id.tv_desc_cons, "field 'mTvDescCons'", TextView.class);
    target.mSrl = b_2.a(source, R.id.srl_home, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mTvDescUsage = b_2.a(source, R.id.tv_desc_usage, "field 'mTvDescUsage'", TextView.class);
    target.mLlWithProgress = b_2.a(source, R.id.ll_with_progress, "field 'mLlWithProgress'", LinearLayoutWithProgress.class);
    // One lookup serves both field mLlDisable and method clickDisableApp, so the same view gets
    // the field assignment and the listener.
    view = b_2.a(source, R.id.ll_disable_app, "field 'mLlDisable' and method 'clickDisableApp'");
    target.mLlDisable = b_2.b(view, R.id.ll_disable_app, "field 'mLlDisable'", LinearLayout.class);
    view2131296475 = view;
    // The anonymous handler captures target. Until unbind removes the listener, this view keeps
    // the fragment reachable.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View source) {
        target.clickDisableApp();
      }
    });
    target.mLlTrial = b_2.a(source, R.id.ll_trial_app, "field 'mLlTrial'", LinearLayout.class);
    target.mTvTrial = b_2.a(source, R.id.tv_trial_count, "field 'mTvTrial'", TextView.class);
    target.mLlTips = b_2.a(source, R.id.ll_tip, "field 'mLlTips'", LinearLayout.class);
    target.mTvTips = b_2.a(source, R.id.tv_time_saving_tips, "field 'mTvTips'", TextView.class);
    target.mLlUsage = b_2.a(source, R.id.ll_usage, "field 'mLlUsage'", LinearLayout.class);
    target.mLlUnlock = b_2.a(source, R.id.ll_unlock, "field 'mLlUnlock'", LinearLayout.class);
    target.mLlUsagePlaceHolder = b_2.a(source, R.id.ll_usage_placeholder, "field 'mLlUsagePlaceHolder'", LinearLayout.class);
    target.mLlScorePlaceHolder = b_2.a(source, R.id.ll_score_placeholder, "field 'mLlScorePlaceHolder'", LinearLayout.class);
    target.mLlUnlockPlaceHolder = b_2.a(source, R.id.ll_unlock_placeholder, "field 'mLlUnlockPlaceHolder'", LinearLayout.class);
    target.mLlAvgSocial = b_2.a(source, R.id.ll_avg_social, "field 'mLlAvgSocial'", LinearLayout.class);
    target.mLlAvgSocialHolder = b_2.a(source, R.id.ll_avg_social_holder, "field 'mLlAvgSocialHolder'", LinearLayout.class);
    target.mTvDescPlaceholderScore = b_2.a(source, R.id.tv_desc_placeholder_score, "field 'mTvDescPlaceholderScore'", TextView.class);
    view = b_2.a(source, R.id.tv_share, "field 'mTvShare' and method 'share'");
    target.mTvShare = b_2.b(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    view2131296711 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View source) {
        target.share();
      }
    });
    target.mLlFavUsageStatusOpens = b_2.a(source, R.id.ll_fav_usage_status_opens, "field 'mLlFavUsageStatusOpens'", LinearLayout.class);
    // iv_close only triggers clickCloseTips and no fragment field holds it, so view2131296436 is
    // the only reference used to detach its listener.
    view = b_2.a(source, R.id.iv_close, "method 'clickCloseTips'");
    view2131296436 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View source) {
        target.clickCloseTips();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A repeated unbind fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call hits the guard above.
    this.target = null;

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

    // Removing each listener breaks the path from the view back to the fragment held by the
    // handler. Nulling the stored view afterward drops this binding's own reference.
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
