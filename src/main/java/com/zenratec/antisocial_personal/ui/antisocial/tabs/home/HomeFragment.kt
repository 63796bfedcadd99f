/*
 * Shows the home tab's daily statistics and sends the user's actions to HomePresenter. The
 * presenter pushes data through the HomeView methods. setMainStatistic fills the tips card, trial
 * card, score, usage chart, averages, unlock bars and favourite-app cards, and starts their
 * count-up animations. Tapping a chart point sends the day's index back to the presenter, which
 * answers through startAnimationIfNeeded. shownUsage keeps a replayed day from animating again
 * until the view is rebuilt. Sharing goes through socialDelegate, which is created in onCreate and
 * released in onDestroy, and Facebook errors come back through the FacebookCallback methods.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.home

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.MainStatistic
import com.zenratec.antisocial_personal.entities.MostConsuming
import com.zenratec.antisocial_personal.entities.Share
import com.zenratec.antisocial_personal.extensions.fillXAxis
import com.zenratec.antisocial_personal.extensions.fillYAxis
import com.zenratec.antisocial_personal.extensions.setDefaultState
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.model.data.SocialDelegate
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.home.HomePresenter
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.home.HomeView
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.charts.ChartAxisConfig
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.OverlayPermissionDialog
import com.zenratec.antisocial_personal.ui.global.views.TextViewWithHeader

import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.item_info_card.view.*
import kotlinx.android.synthetic.main.item_spent_time_view.view.*
import kotlinx.android.synthetic.main.item_text_view_with_header.view.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class HomeFragment : BaseFragment(), HomeView, ErrorDialog.Listener, OverlayPermissionDialog.Listener,
    FacebookCallback<Sharer.Result>, OnChartValueSelectedListener {

    companion object {
        private const val KEY_CHANGE_APP_MODE_DIALOG: String = "key change app mode dialog"
        private const val KEY_OVERLAY_PERMISSION_DIALOG: String = "key overlay permission dialog"
        /**
         * The length of every animation in milliseconds, including the chart's X reveal.
         */
        private const val ANIMATION_DURATION: Long = 1000
        /**
         * The score bar's maximum, so a score of 100 fills it.
         */
        private const val MAX_USER_SCORE_VALUE: Int = 100
        /**
         * Turns an app's average usage from milliseconds into whole minutes. For example, 150000
         * ms gives 2.5, which is shown as 2.
         */
        private const val MILLISECONDS_IN_MINUTE: Float = 60000f
    }

    /**
     * Assigned by HomeFragment$$PresentersBinder with the instance providePresenter returns.
     */
    @InjectPresenter
    lateinit var presenter: HomePresenter

    /**
     * Moxy calls this through the generated binder. The presenter comes from this fragment's
     * scope.
     */
    @ProvidePresenter
    fun providePresenter(): HomePresenter = scope.getInstance(HomePresenter::class.java)

    override val layoutRes: Int = R.layout.fragment_home

    /**
     * Created in onCreate and released in onDestroy. It runs the Facebook and Twitter share flows
     * for showShareDialog.
     */
    private lateinit var socialDelegate: SocialDelegate

    /**
     * setMainStatistic gives it the usage list each time, so the x-axis labels match the entries'
     * indices.
     */
    private val dateValueFormatter = HomeDateValueFormatter()

    /**
     * The day whose averages are on screen, so a replayed command does not animate them again.
     */
    private var shownUsage: Triple<Float, Float, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate is handed this fragment, which is also the FacebookCallback that receives share
        // results.
        socialDelegate = scope.getInstance(SocialDelegate::class.java).apply { onCreate(this@HomeFragment) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lcHomeUsage.setDefaultState(10f)
        // Tapping a point reaches onValueSelected, which passes the day's index to the presenter.
        lcHomeUsage.setOnChartValueSelectedListener(this)
        lcHomeUsage.xAxis.fillXAxis(requireContext(), ChartAxisConfig(dateValueFormatter, R.color.chart_axis_text, false, false, 0f))
        lcHomeUsage.axisLeft.fillYAxis(requireContext(), ChartAxisConfig(null, R.color.chart_axis_text, true, false, 0f))

        // The swipe, the tips card's close button, the share button and the disable container only
        // tell the presenter. It decides what the view shows.
        srlHome.setOnRefreshListener { presenter.onRefresh() }
        icHomeTips.ivInfoCardClose.setOnClickListener { presenter.onTipsCloseClicked() }
        tvHomeShare.setOnClickListener { presenter.onShareClicked() }
        llHomeDisable.setOnClickListener { presenter.onDisableContainerClicked() }
    }

    override fun onResume() {
        super.onResume()
        // Lets the presenter reload or resync each time the screen comes back.
        presenter.onResumed()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A tab shown or hidden by a fragment transaction stays alive, so the presenter hears of
        // visibility changes here instead of through onResume.
        presenter.onHiddenChanged(hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view has fresh average labels, so the next startAnimationIfNeeded must animate
        // them even for the same day.
        shownUsage = null
    }

    override fun onDestroy() {
        super.onDestroy()
        socialDelegate.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Brings the Facebook share dialog's result to this fragment's FacebookCallback.
        socialDelegate.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each caller passes a new animator, so listeners never pile up on a shared one.
     */
    private fun startAnimation(animator: ValueAnimator, listener: ValueAnimator.AnimatorUpdateListener) {
        animator.duration = ANIMATION_DURATION
        animator.addUpdateListener(listener)
        animator.start()
    }

    /**
     * Line, fill, highlight and circle share one colour. The fill is drawn at alpha 100 of 255
     * under a smoothed curve without point circles.
     */
    private fun createLineDataSet(entries: List<Entry>, colorId: Int, label: String): LineDataSet {
        val color = ContextCompat.getColor(requireContext(), colorId)
        return LineDataSet(entries, label).apply {
            setMode(LineDataSet.Mode.CUBIC_BEZIER)
            setCubicIntensity(0.2f)
            setDrawCircles(false)
            setLineWidth(1.8f)
            setCircleColor(color)
            setHighLightColor(color)
            setColor(color)
            setFillColor(color)
            setFillAlpha(100)
            setDrawHorizontalHighlightIndicator(false)
            setFillFormatter(HomeFillLineFormatter)
        }
    }

    /**
     * A missing app hides its card.
     */
    private fun fillFavoriteApp(app: MostConsuming?, card: View, icon: ImageView, info: TextViewWithHeader, status: TextView) {
        // Visibility is set before the early return, so a card shown for an earlier statistic is
        // hidden when its app is now missing.
        card.visible(app != null)
        if (app == null) return
        Glide.with(icon)
            .load(app.appIcon)
            .apply(RequestOptions.placeholderOf(R.drawable.default_app))
            .into(icon)
        info.tvHeader.text = app.appName
        info.tvDescription.text = getString(
            R.string.favorite_app_average,
            (app.avgUsage / MILLISECONDS_IN_MINUTE).toInt(),
            app.avgOpens
        )
        status.text = app.usageStatus
        // An unknown colour string falls back to the default status colour.
        status.setTextColor(
            try {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read.
                Color.parseColor(app.statusColor)
            } catch (e: IllegalArgumentException) {
                ContextCompat.getColor(requireContext(), R.color.default_color_status_usage)
            }
        )
    }

    override fun setMainStatistic(mainStatistic: MainStatistic) {
        icHomeTips.tvInfoCardMessage.text = mainStatistic.tipOfDay
        icHomeTrial.tvInfoCardMessage.text = when {
            // For example, 3 days left uses the plural text, 1 uses the singular, and 0 or less
            // says the trial ends today.
            mainStatistic.daysTrialLeft > 1 -> getString(R.string.trial_days_left, mainStatistic.daysTrialLeft)
            mainStatistic.daysTrialLeft == 1 -> getString(R.string.trial_day_left)
            else -> getString(R.string.trial_ends_today)
        }

        val points = mainStatistic.scoreStatistic.points
        // A null score shows the no-score text, and its bar animates to 0.
        twhHomeScore.tvHeader.text = points?.toString() ?: getString(R.string.no_score)
        twhHomeScore.tvDescription.text = mainStatistic.scoreStatistic.description
        pbHomeScore.max = MAX_USER_SCORE_VALUE
        // The bar is reset first, so each new statistic animates up from zero and never from the
        // old score.
        pbHomeScore.progress = 0
        startAnimation(ValueAnimator.ofInt(0, points ?: 0), ProgressAnimationListener(pbHomeScore, MAX_USER_SCORE_VALUE))

        // Each entry's x is the day's position in the usage list, as the date formatter and
        // onChartValueSelected read it.
        val usage = mainStatistic.usageStatistic
        dateValueFormatter.values = usage
        if (usage.isEmpty()) {
            // With no days the chart is cleared, so old lines do not stay on screen.
            lcHomeUsage.clear()
        } else {
            lcHomeUsage.data = LineData(
                listOf<ILineDataSet>(
                    createLineDataSet(usage.mapIndexed { i, it -> Entry(i.toFloat(), it.you) }, R.color.coral, getString(R.string.you)),
                    createLineDataSet(usage.mapIndexed { i, it -> Entry(i.toFloat(), it.others) }, R.color.periwinkle_blue, getString(R.string.others))
                )
            ).apply { setDrawValues(false) }
            // Only a filled chart is animated.
            lcHomeUsage.animateX(ANIMATION_DURATION.toInt())
        }

        val average = mainStatistic.averageSocialStatistic
        // The averages are truncated to whole numbers before counting, so 12.7 counts up to 12.
        startAnimation(ValueAnimator.ofInt(0, average.you.toInt()), CountAnimationListener(stvHomeSocialYou.tvSocialMedialSpentTime, 0, average.you.toInt()))
        startAnimation(ValueAnimator.ofInt(0, average.others.toInt()), CountAnimationListener(stvHomeSocialOthers.tvSocialMedialSpentTime, 0, average.others.toInt()))

        // Both unlock bars share one scale, the larger of the two counts.
        val unlocksYou = (mainStatistic.unlocksStatistic.you ?: 0f).toInt()
        val unlocksOthers = mainStatistic.unlocksStatistic.others.toInt()
        // For example, with you at 40 and others at 25, both bars get a maximum of 40, and the
        // others bar fills 25 of it. A null count for you counts as 0.
        upvHomeUnlocksYou.setMaxValue(maxOf(unlocksYou, unlocksOthers))
        upvHomeUnlocksOthers.setMaxValue(maxOf(unlocksYou, unlocksOthers))
        startAnimation(ValueAnimator.ofInt(0, unlocksYou), UnlockAnimationListener(upvHomeUnlocksYou, unlocksYou))
        startAnimation(ValueAnimator.ofInt(0, unlocksOthers), UnlockAnimationListener(upvHomeUnlocksOthers, unlocksOthers))

        val favoriteApp = mainStatistic.favoriteAppStatistic
        // Each card is filled on its own, so one may be hidden while the other shows.
        fillFavoriteApp(favoriteApp.mostConsuming, llHomeMostConsuming, ivHomeMostConsumingIcon, twhHomeMostConsuming, tvHomeMostConsumingStatus)
        fillFavoriteApp(favoriteApp.mostAccessed, llHomeMostAccessed, ivHomeMostAccessedIcon, twhHomeMostAccessed, tvHomeMostAccessedStatus)
    }

    override fun startAnimationIfNeeded(you: Float, others: Float, date: String) {
        val usage = Triple(you, others, date)
        // Triple compares all three values, so a change in either average or in the date animates
        // again.
        if (usage == shownUsage) return
        shownUsage = usage
        tvHomeUsageDate.text = getString(R.string.home_usage_date, date)
        startAnimation(ValueAnimator.ofFloat(0f, you), AverageAnimationListener(tvHomeAverageYou, 0f, you))
        startAnimation(ValueAnimator.ofFloat(0f, others), AverageAnimationListener(tvHomeAverageOthers, 0f, others))
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        // Entry x values are whole list indices, so 3.0 becomes index 3.
        presenter.onChartValueSelected(e.x.toInt())
    }

    override fun onNothingSelected() {
    }

    override fun showTips(show: Boolean) {
        icHomeTips.visible(show)
    }

    override fun showDisable(isDisableMode: Boolean) {
        llHomeDisable.visible(isDisableMode)
    }

    override fun showShare(show: Boolean) {
        tvHomeShare.visible(show)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        srlHome.isRefreshing = isRefreshing
    }

    override fun showProgress(show: Boolean) {
        pbHome.visible(show)
    }

    override fun showFullScreenProgress(show: Boolean) {
        showFullScreenProgressDialog(show)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message, R.dimen.tabs_snack_margin)
    }

    override fun showErrorDialog(dialogId: String, message: String?, data: Bundle) {
        showErrorDialog(true, dialogId, message, data)
    }

    override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
        presenter.onErrorDialogSubmitClicked(dialogId, data)
    }

    override fun showChangeAppModeDialog(blockingType: BlockingType, blockingObject: BlockingObject) {
        // The tag lookup keeps a repeated call, such as a replayed command, from stacking a second
        // dialog.
        if (childFragmentManager.findFragmentByTag(KEY_CHANGE_APP_MODE_DIALOG) == null) {
            ChangeAppModeDialog.newInstance(blockingType, blockingObject)
                .show(childFragmentManager, KEY_CHANGE_APP_MODE_DIALOG)
        }
    }

    override fun showRequestOverlayPermissionDialog() {
        // As with the change-mode dialog, the tag keeps a second copy from being shown.
        if (childFragmentManager.findFragmentByTag(KEY_OVERLAY_PERMISSION_DIALOG) == null) {
            OverlayPermissionDialog().show(childFragmentManager, KEY_OVERLAY_PERMISSION_DIALOG)
        }
    }

    override fun onRequestPermissionSubmit() {
        // OverlayPermissionDialog's confirm button reports here. The presenter then decides
        // whether to call requestOverlayPermission.
        presenter.onRequestOverlayPermissionSubmit()
    }

    override fun requestOverlayPermission() {
        startActivity(Screens.OverlayPermissionFlow.getActivityIntent(requireContext()))
    }

    /**
     * Items follow R.array.share_array: Facebook, then Twitter.
     */
    override fun showShareDialog(share: Share) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.share_title)
            .setItems(R.array.share_array) { _, which ->
                when (which) {
                    // Any other index does nothing.
                    0 -> socialDelegate.showFacebookShare(share.imageUrl)
                    1 -> socialDelegate.showTwitterShare(share.imageUrl)
                }
            }
            .show()
    }

    override fun onSuccess(result: Sharer.Result) {
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        // Only failures are reported to the user. Success and cancel leave the screen as it is.
        showSnackMessage(getString(R.string.share_error), R.dimen.tabs_snack_margin)
    }

    override fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics) {
        // The class's simple name is the screen name sent to analytics.
        setAnalyticsCurrentScreen(firebaseAnalytics, javaClass.simpleName)
    }
}
