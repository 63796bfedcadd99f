/*
 * Attaches a HomeFragment to the views of its inflated layout and detaches it again. bind looks up
 * each view by resource id through the Finder, casts it to the field's declared type and stores it
 * on the target. Three of the views also get click listeners that call the fragment's
 * clickDisableApp, share and clickCloseTips methods. unbind sets every field that bind assigned
 * back to null. The text passed with each id names the field or method, so a failed lookup or cast
 * can say which binding broke.
 */
package com.zenratec.antisocial_personal.ui.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratec.antisocial_personal.R;

/**
 * ButterKnife finds this class by the target class name plus the $$ViewBinder suffix. The type
 * parameter lets one binder fill the fields of HomeFragment or of any subclass.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the root view that HomeFragment.onCreateView passes to ButterKnife.bind. Every
     * lookup here is required. If an id is missing from the layout, or the view is not of the
     * field's type, the Finder throws and binding stops part way, so the layout must contain all
     * of these ids.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView turns the plain View into the field's type, here UserDigitProgressBar; the id
        // and field name are used only for the error message.
        target.mPbScore = finder.castView((View)finder.findRequiredView(source, R.id.pb_score, "field \'mPbScore\'"), R.id.pb_score, "field \'mPbScore\'");
        target.mTvDescScore = finder.castView((View)finder.findRequiredView(source, R.id.tv_desc_score, "field \'mTvDescScore\'"), R.id.tv_desc_score, "field \'mTvDescScore\'");
        target.mtvScoreNumber = finder.castView((View)finder.findRequiredView(source, R.id.tv_score_number, "field \'mtvScoreNumber\'"), R.id.tv_score_number, "field \'mtvScoreNumber\'");
        // The layout id is chart1 while the field is mChart, so a rename on either side must keep
        // this pair matching the @Bind annotation.
        target.mChart = finder.castView((View)finder.findRequiredView(source, R.id.chart1, "field \'mChart\'"), R.id.chart1, "field \'mChart\'");
        target.mTvUnlockYou = finder.castView((View)finder.findRequiredView(source, R.id.tv_unlock_you, "field \'mTvUnlockYou\'"), R.id.tv_unlock_you, "field \'mTvUnlockYou\'");
        target.mTvUnlockOther = finder.castView((View)finder.findRequiredView(source, R.id.tv_unlock_others, "field \'mTvUnlockOther\'"), R.id.tv_unlock_others, "field \'mTvUnlockOther\'");
        target.mTvAverageYou = finder.castView((View)finder.findRequiredView(source, R.id.tv_average_you, "field \'mTvAverageYou\'"), R.id.tv_average_you, "field \'mTvAverageYou\'");
        target.mTvAverageOther = finder.castView((View)finder.findRequiredView(source, R.id.tv_average_other, "field \'mTvAverageOther\'"), R.id.tv_average_other, "field \'mTvAverageOther\'");
        target.mTvMinYou = finder.castView((View)finder.findRequiredView(source, R.id.tv_min_you, "field \'mTvMinYou\'"), R.id.tv_min_you, "field \'mTvMinYou\'");
        target.mTvMinOther = finder.castView((View)finder.findRequiredView(source, R.id.tv_min_other, "field \'mTvMinOther\'"), R.id.tv_min_other, "field \'mTvMinOther\'");
        // HomeFragment later shows or hides mLlScore against mLlScorePlaceHolder, which is bound
        // further down; both must exist in the layout.
        target.mLlScore = finder.castView((View)finder.findRequiredView(source, R.id.ll_score, "field \'mLlScore\'"), R.id.ll_score, "field \'mLlScore\'");
        target.mLlFavUsage = finder.castView((View)finder.findRequiredView(source, R.id.ll_fav_usage, "field \'mLlFavUsage\'"), R.id.ll_fav_usage, "field \'mLlFavUsage\'");
        target.mIvFavUsage = finder.castView((View)finder.findRequiredView(source, R.id.iv_favorite_app_usage, "field \'mIvFavUsage\'"), R.id.iv_favorite_app_usage, "field \'mIvFavUsage\'");
        target.mTvFavUsage = finder.castView((View)finder.findRequiredView(source, R.id.tv_favorite_app_usage, "field \'mTvFavUsage\'"), R.id.tv_favorite_app_usage, "field \'mTvFavUsage\'");
        target.mTvSpendTimeUsage = finder.castView((View)finder.findRequiredView(source, R.id.tv_spend_time_usage, "field \'mTvSpendTimeUsage\'"), R.id.tv_spend_time_usage, "field \'mTvSpendTimeUsage\'");
        target.mTvOpensUsage = finder.castView((View)finder.findRequiredView(source, R.id.tv_opens_usage, "field \'mTvOpensUsage\'"), R.id.tv_opens_usage, "field \'mTvOpensUsage\'");
        target.mTvStatusUsage = finder.castView((View)finder.findRequiredView(source, R.id.tv_status_usage, "field \'mTvStatusUsage\'"), R.id.tv_status_usage, "field \'mTvStatusUsage\'");
        target.mLlFavOpens = finder.castView((View)finder.findRequiredView(source, R.id.ll_fav_opens, "field \'mLlFavOpens\'"), R.id.ll_fav_opens, "field \'mLlFavOpens\'");
        target.mIvFavOpens = finder.castView((View)finder.findRequiredView(source, R.id.iv_favorite_app_opens, "field \'mIvFavOpens\'"), R.id.iv_favorite_app_opens, "field \'mIvFavOpens\'");
        target.mTvFavOpens = finder.castView((View)finder.findRequiredView(source, R.id.tv_favorite_app_opens, "field \'mTvFavOpens\'"), R.id.tv_favorite_app_opens, "field \'mTvFavOpens\'");
        target.mTvSpendTimeOpens = finder.castView((View)finder.findRequiredView(source, R.id.tv_spend_time_opens, "field \'mTvSpendTimeOpens\'"), R.id.tv_spend_time_opens, "field \'mTvSpendTimeOpens\'");
        target.mTvOpensOpens = finder.castView((View)finder.findRequiredView(source, R.id.tv_opens_opens, "field \'mTvOpensOpens\'"), R.id.tv_opens_opens, "field \'mTvOpensOpens\'");
        target.mTvStatusOpens = finder.castView((View)finder.findRequiredView(source, R.id.tv_status_opens, "field \'mTvStatusOpens\'"), R.id.tv_status_opens, "field \'mTvStatusOpens\'");
        target.mTvDescCons = finder.castView((View)finder.findRequiredView(source, R.id.tv_desc_cons, "field \'mTvDescCons\'"), R.id.tv_desc_cons, "field \'mTvDescCons\'");
        // mSrl gets its refresh listener later, in HomeFragment.initRefresh, not here.
        target.mSrl = finder.castView((View)finder.findRequiredView(source, R.id.srl_home, "field \'mSrl\'"), R.id.srl_home, "field \'mSrl\'");
        target.mTvDescUsage = finder.castView((View)finder.findRequiredView(source, R.id.tv_desc_usage, "field \'mTvDescUsage\'"), R.id.tv_desc_usage, "field \'mTvDescUsage\'");
        target.mLlWithProgress = finder.castView((View)finder.findRequiredView(source, R.id.ll_with_progress, "field \'mLlWithProgress\'"), R.id.ll_with_progress, "field \'mLlWithProgress\'");
        // When a view is both a field and a click target, it is fetched once into a local so the
        // same instance receives the field value and the listener. The description names both
        // uses.
        View view = (View)finder.findRequiredView(source, R.id.ll_disable_app, "field \'mLlDisable\' and method \'clickDisableApp\'");
        target.mLlDisable = finder.castView(view, R.id.ll_disable_app, "field \'mLlDisable\'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still waiting for its reset, so a quick double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the final parameter captured by the listener, so the click calls the
                // fragment instance that was passed to bind.
                target.clickDisableApp();
            }
        });
        target.mLlTrial = finder.castView((View)finder.findRequiredView(source, R.id.ll_trial_app, "field \'mLlTrial\'"), R.id.ll_trial_app, "field \'mLlTrial\'");
        target.mTvTrial = finder.castView((View)finder.findRequiredView(source, R.id.tv_trial_count, "field \'mTvTrial\'"), R.id.tv_trial_count, "field \'mTvTrial\'");
        // The tips row and its text are bound here; the close icon that hides this row is wired at
        // the end of bind.
        target.mLlTips = finder.castView((View)finder.findRequiredView(source, R.id.ll_tip, "field \'mLlTips\'"), R.id.ll_tip, "field \'mLlTips\'");
        target.mTvTips = finder.castView((View)finder.findRequiredView(source, R.id.tv_time_saving_tips, "field \'mTvTips\'"), R.id.tv_time_saving_tips, "field \'mTvTips\'");
        target.mLlUsage = finder.castView((View)finder.findRequiredView(source, R.id.ll_usage, "field \'mLlUsage\'"), R.id.ll_usage, "field \'mLlUsage\'");
        target.mLlUnlock = finder.castView((View)finder.findRequiredView(source, R.id.ll_unlock, "field \'mLlUnlock\'"), R.id.ll_unlock, "field \'mLlUnlock\'");
        // The three placeholder layouts bound here are the alternates HomeFragment shows when
        // usage, score or unlock data is missing.
        target.mLlUsagePlaceHolder = finder.castView((View)finder.findRequiredView(source, R.id.ll_usage_placeholder, "field \'mLlUsagePlaceHolder\'"), R.id.ll_usage_placeholder, "field \'mLlUsagePlaceHolder\'");
        target.mLlScorePlaceHolder = finder.castView((View)finder.findRequiredView(source, R.id.ll_score_placeholder, "field \'mLlScorePlaceHolder\'"), R.id.ll_score_placeholder, "field \'mLlScorePlaceHolder\'");
        target.mLlUnlockPlaceHolder = finder.castView((View)finder.findRequiredView(source, R.id.ll_unlock_placeholder, "field \'mLlUnlockPlaceHolder\'"), R.id.ll_unlock_placeholder, "field \'mLlUnlockPlaceHolder\'");
        target.mLlAvgSocial = finder.castView((View)finder.findRequiredView(source, R.id.ll_avg_social, "field \'mLlAvgSocial\'"), R.id.ll_avg_social, "field \'mLlAvgSocial\'");
        target.mLlAvgSocialHolder = finder.castView((View)finder.findRequiredView(source, R.id.ll_avg_social_holder, "field \'mLlAvgSocialHolder\'"), R.id.ll_avg_social_holder, "field \'mLlAvgSocialHolder\'");
        target.mTvDescPlaceholderScore = finder.castView((View)finder.findRequiredView(source, R.id.tv_desc_placeholder_score, "field \'mTvDescPlaceholderScore\'"), R.id.tv_desc_placeholder_score, "field \'mTvDescPlaceholderScore\'");
        // The share text view follows the same pattern as the disable row above: one lookup, a
        // field assignment and a debounced listener.
        View view2 = (View)finder.findRequiredView(source, R.id.tv_share, "field \'mTvShare\' and method \'share\'");
        target.mTvShare = finder.castView(view2, R.id.tv_share, "field \'mTvShare\'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        target.mLlFavUsageStatusOpens = finder.castView((View)finder.findRequiredView(source, R.id.ll_fav_usage_status_opens, "field \'mLlFavUsageStatusOpens\'"), R.id.ll_fav_usage_status_opens, "field \'mLlFavUsageStatusOpens\'");
        ((View)finder.findRequiredView(source, R.id.iv_close, "method \'clickCloseTips\'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The close icon has no field on the fragment. It is looked up only to attach this
                // listener, and unbind has nothing to clear for it.
                target.clickCloseTips();
            }
        });
    }

    /**
     * Clears the fields in the same order bind set them, so the fragment drops its view
     * references. The click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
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
        // HomeFragment.updateTipsVisibility tests mLlDisable for null before touching any banner
        // view, so this null marks the views as gone.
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
    }

}
