/*
 * Displays usage, launch and unlock statistics as an MPAndroidChart bar chart above a top-apps
 * list, driven by ChartPresenter. Every tab change, period change or pull-to-refresh calls
 * onSelectedChanged with both current positions, the last flag true only for a refresh; the
 * presenter answers with setTitleInfo, setStatistic and the progress, refresh and disable setters.
 * Each of the six Statistic subtypes is summed one way for the title's total and mapped another
 * way into bar values, and daily data also carries dates that label the x axis. Taps on the
 * disabled overlay, error answers and mode-change requests all go back to the presenter.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.chart

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.util.Util
import com.zenratec.antisocial_personal.entities.AppStatistic
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.ChartMode
import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.DailyLaunchesStatistic
import com.zenratec.antisocial_personal.entities.DailyUnlocksStatistic
import com.zenratec.antisocial_personal.entities.DailyUsageStatistic
import com.zenratec.antisocial_personal.entities.HourlyLaunchesStatistic
import com.zenratec.antisocial_personal.entities.HourlyUnlocksStatistic
import com.zenratec.antisocial_personal.entities.HourlyUsageStatistic
import com.zenratec.antisocial_personal.entities.Statistic
import com.zenratec.antisocial_personal.extensions.fillXAxis
import com.zenratec.antisocial_personal.extensions.fillYAxis
import com.zenratec.antisocial_personal.extensions.onTabSelected
import com.zenratec.antisocial_personal.extensions.setDefaultState
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.chart.ChartPresenter
import com.zenratec.antisocial_personal.presentation.antisocial.tabs.chart.ChartView
import com.zenratec.antisocial_personal.ui.antisocial.tabs.chart.formatter.ChartDateValueFormatter
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.charts.ChartAxisConfig
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog

import kotlinx.android.synthetic.main.fragment_chart.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

/**
 * The tabs follow ChartMode's order and the period spinner ChartPeriod's, as the presenter maps
 * positions by index. Bars sit at x = 1..n, one per hour or day.
 */
class ChartFragment : BaseFragment(), ChartView, ErrorDialog.Listener {

    companion object {
        /**
         * Looked up before showing, so the mode-change dialog is never opened twice at once.
         */
        private const val KEY_CHANGE_APP_MODE_DIALOG: String = "key change app mode dialog"
        /**
         * Milliseconds for the bars' vertical grow-in, run on every new data set.
         */
        private const val ANIMATION_DURATION: Int = 1000
        /**
         * Divisor from usage milliseconds to minutes; for example 5,400,000 ms is drawn as a bar
         * of 90.
         */
        private const val MILLISECONDS_IN_MINUTE: Float = 60000f
    }

    /**
     * Assigned by ChartFragment$$PresentersBinder with the instance providePresenter returns.
     */
    @InjectPresenter
    lateinit var presenter: ChartPresenter

    /**
     * The instance comes from this fragment's Toothpick scope and Moxy keeps it across view
     * recreation.
     */
    @ProvidePresenter
    fun providePresenter(): ChartPresenter = scope.getInstance(ChartPresenter::class.java)

    override val layoutRes: Int = R.layout.fragment_chart

    /**
     * Created with the fragment and set on each new RecyclerView, so a recreated view reuses it.
     */
    private val adapter = ChartLimitAdapter()

    /**
     * Reused for all daily statistics; setStatistic replaces its values with the current dates
     * before each daily draw.
     */
    private val dateValueFormatter = ChartDateValueFormatter()

    /**
     * Bar x = 1 is the first hour of the day, 0:00.
     */
    private val hourValueFormatter = object : ValueFormatter() {
        // For example, bar x = 15 formats chart_hour with 14, the hour starting at 14:00.
        override fun getFormattedValue(value: Float, axis: AxisBase): String =
            getString(R.string.chart_hour, value.toInt() - 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bcChart.setDefaultState(10f)
        bcChart.axisLeft.fillYAxis(requireContext(), ChartAxisConfig(null, R.color.chart_axis_text, false, false, 0f))
        rvChartTopApps.layoutManager = LinearLayoutManager(requireContext())
        // Nested scrolling is off, so the list does not take part in a parent's nested scroll.
        rvChartTopApps.isNestedScrollingEnabled = false
        rvChartTopApps.adapter = adapter

        // Each control sends its new position with the other control's current one, so every call
        // carries a full mode and period pair; only the refresh listener passes true.
        tlChart.onTabSelected { presenter.onSelectedChanged(it.position, spChartPeriod.selectedItemPosition, false) }
        spChartPeriod.onItemSelectedListener = ChartFragmentOnItemSelectedListener {
            // it is the spinner position just picked.
            presenter.onSelectedChanged(tlChart.selectedTabPosition, it, false)
        }
        srlChart.setOnRefreshListener {
            presenter.onSelectedChanged(tlChart.selectedTabPosition, spChartPeriod.selectedItemPosition, true)
        }
        llChartDisable.setOnClickListener { presenter.onDisableContainerClicked() }
    }

    override fun onResume() {
        super.onResume()
        // Passed on so the presenter hears each return to the foreground.
        presenter.onResumed()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding or showing a tab does not pause or resume it, so the presenter is told here.
        presenter.onHiddenChanged(hidden)
    }

    override fun setTitleInfo(chartMode: ChartMode, chartPeriod: ChartPeriod, statistic: Statistic?) {
        // Both arrays are indexed by enum ordinal, so their item order must match ChartMode and
        // ChartPeriod, and an array shorter than the enum throws.
        val mode = resources.getStringArray(R.array.chart_modes)[chartMode.ordinal]
        val period = resources.getStringArray(R.array.chart_periods)[chartPeriod.ordinal]
        // Usage sums milliseconds into a duration string; launches and unlocks sum counts, so
        // hourly launches of 3, 0 and 5 give 8; a null or other Statistic gives null and the title
        // without a total.
        val total = when (statistic) {
            is HourlyUsageStatistic -> Util.convertMillisecondsInString(requireContext(), statistic.statistic.sumOf { it.toLong() })
            is DailyUsageStatistic -> Util.convertMillisecondsInString(requireContext(), statistic.statistic.sumOf { it.time })
            is HourlyLaunchesStatistic -> getString(R.string.chart_total_times, statistic.statistic.sum())
            is DailyLaunchesStatistic -> getString(R.string.chart_total_times, statistic.statistic.sumOf { it.totalLaunches })
            is HourlyUnlocksStatistic -> getString(R.string.chart_total_times, statistic.statistic.sum())
            is DailyUnlocksStatistic -> getString(R.string.chart_total_times, statistic.statistic.sumOf { it.count })
            else -> null
        }
        tvChartTitle.text = if (total == null) getString(R.string.chart_title, mode, period)
        else getString(R.string.chart_title_with_total, mode, period, total)
    }

    /**
     * Usage is drawn in minutes; unlocks come without top apps, so that list is hidden for them.
     */
    override fun setStatistic(statistic: Statistic?, chartMode: ChartMode) {
        // Stays null for hourly data, and that null later picks the hour formatter over the date
        // one.
        var dates: List<Long>? = null
        // Only usage and launch statistics supply apps; unlocks leave this empty.
        var apps: List<AppStatistic> = emptyList()
        // Daily usage of 3,600,000 and 1,800,000 ms becomes bar values 60 and 30; counts are only
        // converted to Float.
        val values: List<Float> = when (statistic) {
            is HourlyUsageStatistic -> statistic.statistic.map { it / MILLISECONDS_IN_MINUTE }.also { apps = statistic.apps }
            is DailyUsageStatistic -> statistic.statistic.map { it.time / MILLISECONDS_IN_MINUTE }
                .also { dates = statistic.statistic.map { it.date }; apps = statistic.apps }
            is HourlyLaunchesStatistic -> statistic.statistic.map { it.toFloat() }.also { apps = statistic.apps }
            is DailyLaunchesStatistic -> statistic.statistic.map { it.totalLaunches.toFloat() }
                .also { dates = statistic.statistic.map { it.date }; apps = statistic.apps }
            is HourlyUnlocksStatistic -> statistic.statistic.map { it.toFloat() }
            is DailyUnlocksStatistic -> statistic.statistic.map { it.count.toFloat() }.also { dates = statistic.statistic.map { it.date } }
            else -> emptyList()
        }
        // Hidden by chart mode rather than by statistic type, so it depends on the presenter
        // pairing DEVICE_UNLOCKS with an unlocks statistic.
        llChartTopApps.visible(chartMode != ChartMode.DEVICE_UNLOCKS)
        // Runs before the null check, so a null statistic also clears the old top apps.
        adapter.setItems(apps)

        // With no data the chart is cleared and the axis and data setup below is skipped.
        if (statistic == null) {
            bcChart.clear()
            return
        }
        // dates is a local var assigned inside lambdas, which Kotlin cannot smart-cast, so it is
        // copied into a val first.
        val dailyDates = dates
        // The date formatter is changed in place and reused rather than rebuilt.
        val valueFormatter = if (dailyDates != null) dateValueFormatter.apply { this.values = dailyDates } else hourValueFormatter
        bcChart.xAxis.fillXAxis(requireContext(), ChartAxisConfig(valueFormatter, R.color.chart_axis_text, false, false, 0.5f))
        // Entry i gets x = i + 1; for values 60 and 30 the bars sit at x = 1 and 2, which is why
        // hourValueFormatter subtracts 1.
        val dataSet = BarDataSet(values.mapIndexed { i, value -> BarEntry(i + 1f, value) }, "").apply {
            setColor(ContextCompat.getColor(requireContext(), R.color.chart_bar))
        }
        bcChart.data = BarData(listOf<IBarDataSet>(dataSet)).apply {
            // A width of 0.5 fills half of each one-unit slot, and values are not drawn on the
            // bars.
            barWidth = 0.5f
            setDrawValues(false)
        }
        bcChart.animateY(ANIMATION_DURATION)
    }

    /**
     * Drives the swipe layout's spinner for pulls, while showProgress toggles the separate pbChart
     * indicator.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        srlChart.isRefreshing = isRefreshing
    }

    override fun showProgress(show: Boolean) {
        pbChart.visible(show)
    }

    override fun showDisable(isDisableMode: Boolean) {
        // The overlay's own taps go to onDisableContainerClicked.
        llChartDisable.visible(isDisableMode)
    }

    override fun showMessage(message: String) {
        // Offsets the snackbar by R.dimen.tabs_snack_margin.
        showSnackMessage(message, R.dimen.tabs_snack_margin)
    }

    override fun showErrorDialog(dialogId: String, message: String?, data: Bundle) {
        showErrorDialog(true, dialogId, message, data)
    }

    override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
        presenter.onErrorDialogSubmitClicked(dialogId, data)
    }

    override fun showChangeAppModeDialog(blockingType: BlockingType, blockingObject: BlockingObject) {
        if (childFragmentManager.findFragmentByTag(KEY_CHANGE_APP_MODE_DIALOG) == null) {
            ChangeAppModeDialog.newInstance(blockingType, blockingObject)
                .show(childFragmentManager, KEY_CHANGE_APP_MODE_DIALOG)
        }
    }

    override fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics) {
        // Reports the runtime class's simple name as the analytics screen name.
        setAnalyticsCurrentScreen(firebaseAnalytics, javaClass.simpleName)
    }
}
