/*
 * Shows app statistics as a scrollable bar chart with a top-apps list below it. The spinner picks
 * the statistic (positions 0, 1 and 2 lead to the stats, launches and unlocks paths) and the tab
 * picks the period (today, yesterday, week or month). Tab and spinner selection, pull-to-refresh
 * and first becoming visible without chart data all call loadStats, which clears the chart and
 * list and then calls requestStats with a URL, request type and model class. One shared subscriber
 * receives each response, picks a chart builder and axis formatter by request type, refills the
 * shared topApps list and hides the indicators.
 */
package com.zenratec.antisocial_personal.ui.fragment.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.common.eventbus.Subscribe;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.bus.BusProvider;
import com.zenratec.antisocial_personal.logic.bus.event.AppEvent;
import com.zenratec.antisocial_personal.logic.bus.event.AppStateChangedEvent;
import com.zenratec.antisocial_personal.logic.model.AppItemStatistic;
import com.zenratec.antisocial_personal.logic.model.chart.DailyOpensEntry;
import com.zenratec.antisocial_personal.logic.model.chart.DailyOpensStatsModel;
import com.zenratec.antisocial_personal.logic.model.chart.DailyUnlockStatsModel;
import com.zenratec.antisocial_personal.logic.model.chart.DailyUsageEntry;
import com.zenratec.antisocial_personal.logic.model.chart.DailyUsageStatsModel;
import com.zenratec.antisocial_personal.logic.model.chart.HourlyUnlockStatsModel;
import com.zenratec.antisocial_personal.logic.model.chart.HourlyUsageStatsModel;
import com.zenratec.antisocial_personal.logic.model.chart.UnlockEntry;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.adapter.TopAppsAdapter;
import com.zenratec.antisocial_personal.ui.adapter.TopOpensAdapter;
import com.zenratec.antisocial_personal.ui.adapter.UsageSpinnerAdapter;
import com.zenratec.antisocial_personal.ui.activity.BaseActivity;
import com.zenratec.antisocial_personal.ui.dialog.EnableAppDialog;
import com.zenratec.antisocial_personal.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.formater.CountAxisFormatter;
import com.zenratec.antisocial_personal.util.formater.DayAxisFormatter;
import com.zenratec.antisocial_personal.util.formater.DurationAxisFormatter;
import com.zenratec.antisocial_personal.util.formater.HourAxisFormatter;
import com.zenratec.antisocial_personal.util.formater.UnlockAxisFormatter;
import com.zenratec.antisocial_personal.util.formater.UsageAxisFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import rx.Subscriber;

public class ChartFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemSelectedListener, OnChartValueSelectedListener {

    /**
     * No arguments bundle is set, so readArguments leaves valueData null for instances made here.
     */
    public static ChartFragment newInstance() {
        return new ChartFragment();
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before it, which is
     * why callbacks that may run earlier, such as setMenuVisibility and updateDisabledState, test
     * them for null first.
     */
    @Bind(R.id.tl_chart)
    TabLayout mTlChart;
    @Bind(R.id.sp_usage)
    AppCompatSpinner mSpUsage;
    @Bind(R.id.chart_usage)
    BarChart mChart;
    @Bind(R.id.lv_top_app)
    RecyclerView mRecList;
    @Bind(R.id.tv_title_top)
    TextView mTvTitleTop;
    @Bind(R.id.srl_chart)
    SwipeRefreshLayout mSrl;
    @Bind(R.id.ll_with_progress)
    LinearLayoutWithProgress mLlProgress;
    @Bind(R.id.ll_disable_app)
    LinearLayout mLlDisable;
    @Bind(R.id.ll_top_apps)
    LinearLayout mLlTopApps;
    @Bind(R.id.tv_desc_chart)
    TextView mTvDescChart;
    @Bind(R.id.tv_desc_top_apps)
    TextView mTvDescTopApps;

    private String valueData;
    /**
     * Passed as the second argument to every AppUtils.fitYAxis and fitYAxisSteps call in the chart
     * builders.
     */
    private int maxBars = 6;
    private String[] tabTitles;
    private String[] usageOptions;
    /**
     * Created on the first tap of the disable row and kept for later taps; see clickDisableApp.
     */
    private EnableAppDialog enableAppDialog;
    private DurationAxisFormatter durationFormatter;
    private HourAxisFormatter hourFormatter;
    /**
     * A single instance shared by the opens and unlocks responses; usage responses use duration
     * formatters instead.
     */
    private CountAxisFormatter countFormatter = new CountAxisFormatter();
    private Typeface typeface;
    /**
     * The single backing list of both topAppsAdapter and opensAdapter. It is cleared and refilled
     * in place, so whichever adapter is attached sees the new rows after a notify without being
     * rebuilt.
     */
    private List<AppItemStatistic> topApps = new ArrayList<>();
    private TopAppsAdapter topAppsAdapter;
    private TopOpensAdapter opensAdapter;
    /**
     * Mirrors the last setMenuVisibility value. onItemSelected loads only when this is true, so a
     * spinner selection reported while the fragment is not shown starts no request, including the
     * one a Spinner reports after its adapter is set.
     */
    private boolean isVisible = false;
    /**
     * Request headers, filled once in onCreate and passed unchanged with every requestStats call.
     */
    HashMap<String, String> headers = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Headers are filled here, before onCreateView can start any load, so the first request
        // already carries them.
        RequestHeaders.fill(headers, getContext());

        // The order of these titles fixes the tab positions that loadStats switches on: 0 and 1
        // are hourly, 2 and 3 are daily. A tab beyond the fourth would load nothing.
        tabTitles = getResources().getStringArray(R.array.tab_chart);
        usageOptions = getResources().getStringArray(R.array.sp_usage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        durationFormatter = new DurationAxisFormatter(getContext());
        // Binding has to come before every following step, since each of them reads the bound view
        // fields.
        ButterKnife.bind(this, view);
        // Registration lets onEventReceived get bus events; onDestroy unregisters.
        BusProvider.getBus().register(this);
        bindViews(view);
        setupRecyclerView();
        setupTabs();
        setupSpinner();
        // setupChart reads assets and resources through the activity, so it runs only while
        // attached. If it is skipped, typeface and hourFormatter stay null.
        if (isAdded()) setupChart();
        // Runs after binding, so the updateDisabledState call inside it can already set the
        // disable row's visibility.
        readArguments();
        // Listeners are attached last, after the tabs and spinner are filled. Adding the first tab
        // to an empty TabLayout selects it, and with the listener already set that would trigger a
        // load from onTabSelected.
        setupListeners();
        return view;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        // isVisible is stored before anything else so that onItemSelected sees the current state.
        isVisible = visible;
        super.setMenuVisibility(visible);
        if (visible) {
            // Runs on every show, so the disable row matches the stored preference at the moment
            // the fragment appears.
            updateDisabledState();
        }
        if (isAdded() && visible) {
            showMessage(getString(R.string.charts));
            if (getActivity() instanceof BaseActivity)
                ((BaseActivity) getActivity()).setToolbarMode(8);
        }

        // First load on becoming visible. It runs only when the chart holds no data, so returning
        // to a fragment whose chart is already filled does not refetch. Because loadStats clears
        // the chart, a load that ended without drawing leaves the data null, and the next time the
        // fragment becomes visible the load is retried.
        if (visible && isAdded() && mChart != null && mChart.getData() == null && mSpUsage != null && mTlChart != null) {
            mLlProgress.setProgressVisible(true);
            loadStats(mSpUsage.getSelectedItemPosition(), mTlChart.getSelectedTabPosition());
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the latest call and unsubscribes the one shared subscriber, ending this
        // fragment's part in any load still running.
        if (request != null)
            request.cancel();

        if (subscriber != null)
            subscriber.unsubscribe();

        BusProvider.getBus().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * One dialog instance is reused and shown only when it is not already added, so repeated
     * taps don't stack copies.
     */
    @OnClick(R.id.ll_disable_app)
    protected void clickDisableApp() {
        if (enableAppDialog == null) {
            enableAppDialog = EnableAppDialog.newInstance();
            enableAppDialog.show(getActivity().getSupportFragmentManager(), enableAppDialog.getClass().getName());
        } else if (!enableAppDialog.isAdded()) {
            enableAppDialog.show(getActivity().getSupportFragmentManager(), enableAppDialog.getClass().getName());
        }
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Unlike onItemSelected, this does not check isVisible. The new period comes from the tab
        // argument, and the chart is cleared at once so the old period's bars vanish while the
        // request runs.
        if (mSpUsage != null && mTlChart != null && isAdded()) {
            mLlProgress.setProgressVisible(true);
            mChart.clear();

            loadStats(mSpUsage.getSelectedItemPosition(), tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // i is the new spinner position; the period stays at the currently selected tab.
        if (isVisible && mTlChart != null && isAdded()) {
            mLlProgress.setProgressVisible(true);
            mChart.clear();

            loadStats(i, mTlChart.getSelectedTabPosition());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onRefresh() {
        // When a load can start, handleResponse ends the refresh indicator. Otherwise it is
        // stopped here at once, or it would keep spinning.
        if (isAdded() && mSpUsage != null && mTlChart != null)
            loadStats(mSpUsage.getSelectedItemPosition(), mTlChart.getSelectedTabPosition());
        else
            mSrl.setRefreshing(false);
    }

    @Subscribe
    public void onEventReceived(AppEvent event) {
        // Guava's EventBus delivers every AppEvent subtype to this method, so other event types
        // are filtered out here.
        if (event instanceof AppStateChangedEvent) {
            updateDisabledState();
        }
    }

    /**
     * Both adapters are built on the same topApps list. topAppsAdapter is attached first, and
     * handleResponse swaps in opensAdapter for opens results.
     */
    private void setupRecyclerView() {
        topAppsAdapter = new TopAppsAdapter(getActivity(), topApps);
        opensAdapter = new TopOpensAdapter(getActivity(), topApps);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mRecList.setNestedScrollingEnabled(false);
        mRecList.setLayoutManager(llm);
        mRecList.setItemAnimator(new DefaultItemAnimator());
        mRecList.setAdapter(topAppsAdapter);
    }

    private void setupListeners() {
        mTlChart.addOnTabSelectedListener(this);
        mSpUsage.setOnItemSelectedListener(this);
        mSrl.setOnRefreshListener(this);
    }

    private void bindViews(View view) {
    }

    public void readArguments() {
        if (getArguments() != null) {
            valueData = getArguments().getString("VALUE_DATA");
        }
        updateDisabledState();
    }

    private void setupTabs() {
        // Tabs are added only when the TabLayout has none, so a repeated call does not duplicate
        // them. Each tab gets a custom view, inflated with a null parent, that shows one title
        // from tabTitles.
        if (mTlChart.getTabCount() < 1)
            for (String title : tabTitles) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_tab_chart, null);
                ((TextView) view.findViewById(R.id.tv_chart_tab)).setText(title);
                mTlChart.addTab(mTlChart.newTab().setCustomView(view));
            }
    }

    private void setupSpinner() {
        // The order of usageOptions gives the spinner positions that loadStats maps to usage,
        // launches and unlocks.
        UsageSpinnerAdapter usageSpinnerAdapter = new UsageSpinnerAdapter(getActivity(), usageOptions);
        mSpUsage.setAdapter(usageSpinnerAdapter);
    }

    private void setupChart() {
        // This typeface is used for both axes and for each data set the builders create later.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/OpenSans-Light.ttf");

        //styling
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setNoDataText(getString(R.string.no_data_available));
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ph);
        mChart.setPlaceHolder(bmp);
        mChart.setDescription("");
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setExtraRightOffset(10);
        mChart.setExtraLeftOffset(10);
        mChart.setDoubleTapToZoomEnabled(false);
        // Highlighting, double-tap zoom, pinch zoom and scaling in both directions are all off, so
        // the only gesture left on the chart is horizontal scrolling through the bars.
        mChart.setHighlightPerTapEnabled(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.enableScroll();
        mChart.setScaleYEnabled(false);
        mChart.setScaleXEnabled(false);

        // j uses this single instance for every hourly chart.
        hourFormatter = new HourAxisFormatter(getContext());

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // A granularity of 1 keeps the x labels on whole numbers, matching the bar positions 1, 2,
        // 3 that the builders use.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setTextColor(Color.WHITE);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setTypeface(typeface);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.enableGridDashedLine(10F, 10F, 0F);
        leftAxis.setDrawLimitLinesBehindData(true);
        // Bars always start from zero, including when every value is zero.
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
    }

    /**
     * Draws a daily series given as DailyUsageEntry values and is reached from daily opens
     * responses. Bar i sits at x = i + 1 and the x axis spans 0.5 to size + 0.5, so every bar is
     * centred in its own one-unit slot. For 7 entries the axis runs from 0.5 to 7.5 and all bars
     * fit; for 30 entries it runs from 0.5 to 30.5 and the 7-wide window scrolls.
     */
    private void h(List<DailyUsageEntry> usageStats) {
        // Resets any previous zoom or offset before the new axis range is set.
        mChart.fitScreen();
        mChart.getXAxis().setAxisMinimum(0.5f);
        mChart.getXAxis().setAxisMaximum(usageStats.size() + 0.5f);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        float maxUsage = 0;

        // maxUsage starts at 0, so all-zero or negative values leave it at 0 for the axis fitting
        // below.
        for (int i = 0; i < usageStats.size(); i++) {
            yVals1.add(new BarEntry(i + 1, usageStats.get(i).getValue()));
            if (maxUsage < usageStats.get(i).getValue()) {
                maxUsage = usageStats.get(i).getValue();
            }
        }
        // Request type 27, the only one that reaches h, is sent only at spinner position 1, so in
        // the shown flow the fitYAxisSteps branch is taken. The check reads the spinner at the
        // time the response arrives.
        if (mSpUsage.getSelectedItemPosition() == 0)
            AppUtils.fitYAxis(maxUsage, maxBars, mChart);
        else
            AppUtils.fitYAxisSteps(maxUsage, maxBars, mChart);

        // not the first time creating this chart
        if (mChart.getData() != null &&
                ((BarData) mChart.getData()).getDataSetCount() > 0) {
            ((BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(0)).setValues(yVals1);
            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // Builds a single magenta data set. A value text size of 0 hides the numbers over the
            // bars, and a bar width of 0.2 is a fraction of the one-unit spacing between bars.
            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "");
            set1.setColors(new int[]{Color.MAGENTA});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(0f);
            data.setValueTypeface(typeface);
            data.setBarWidth(0.2f);

            mChart.setData(data);
        }
        // The formatter receives the same list, so the x labels are derived from the entries being
        // drawn.
        mChart.getXAxis().setValueFormatter(new DayAxisFormatter(mChart, usageStats));
        mChart.setExtraBottomOffset(10);
        // Setting the visible maximum and minimum to the same 7 pins the window at exactly 7 x
        // units, so longer series scroll instead of shrinking.
        mChart.setVisibleXRangeMaximum(7);
        mChart.setVisibleXRangeMinimum(7);
        mChart.animateY(1000);
        // On the month tab, this asks the chart to put the left edge of the window at x 30.5, so a
        // 30-entry month opens at its end rather than at the first bar. The chart keeps the window
        // inside the axis range.
        if (mTlChart != null && mTlChart.getSelectedTabPosition() == 3)
            mChart.moveViewToX(30.5f);

    }

    /**
     * Same layout as h, but bar heights come from each UnlockEntry's count and labels come from
     * UnlockAxisFormatter. It is reached from daily unlock responses, which are sent at spinner
     * position 2, so the steps-based fitting applies.
     */
    private void i(List<UnlockEntry> usageStats) {
        mChart.fitScreen();
        mChart.getXAxis().setAxisMinimum(0.5f);
        mChart.getXAxis().setAxisMaximum(usageStats.size() + 0.5f);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        float maxUsage = 0;

        for (int i = 0; i < usageStats.size(); i++) {
            yVals1.add(new BarEntry(i + 1, usageStats.get(i).getCount()));
            if (maxUsage < usageStats.get(i).getCount()) {
                maxUsage = usageStats.get(i).getCount();
            }
        }
        if (mSpUsage.getSelectedItemPosition() == 0)
            AppUtils.fitYAxis(maxUsage, maxBars, mChart);
        else
            AppUtils.fitYAxisSteps(maxUsage, maxBars, mChart);

        // not the first time creating this chart
        if (mChart.getData() != null &&
                ((BarData) mChart.getData()).getDataSetCount() > 0) {
            ((BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(0)).setValues(yVals1);
            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "");
            set1.setColors(new int[]{Color.MAGENTA});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(0f);
            data.setValueTypeface(typeface);
            data.setBarWidth(0.2f);

            mChart.setData(data);
        }
        mChart.getXAxis().setValueFormatter(new UnlockAxisFormatter(mChart, usageStats));
        mChart.setExtraBottomOffset(10);
        mChart.setVisibleXRangeMaximum(7);
        mChart.setVisibleXRangeMinimum(7);
        mChart.animateY(1000);
        if (mTlChart != null && mTlChart.getSelectedTabPosition() == 3)
            mChart.moveViewToX(30.5f);
    }

    /**
     * Draws an hourly series of plain integers; hourly usage, opens and unlocks responses all come
     * here. Bars sit at x = position + 1 like the daily charts, with the same 7-unit window, and
     * the shared hourFormatter labels them.
     */
    private void j(List<Integer> usageStats) {
        mChart.fitScreen();
        mChart.getXAxis().setAxisMinimum(0.5f);
        mChart.getXAxis().setAxisMaximum(usageStats.size() + 0.5f);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        float maxUsage = 0;

        for (int i = 0; i < usageStats.size(); i++) {
            // Each Integer is unboxed to a float here, so a null element would throw.
            float val = usageStats.get(i);
            yVals1.add(new BarEntry(i + 1, val));
            if (maxUsage < val) {
                maxUsage = val;
            }
        }
        // At spinner position 0, the axis is fitted to the fixed value 3600_000f rather than to
        // maxUsage, so all hourly usage charts share one scale whatever their data. Other
        // positions fit to the data maximum.
        if (mSpUsage.getSelectedItemPosition() == 0)
            AppUtils.fitYAxisSteps(3600_000f, maxBars, mChart);
        else
            AppUtils.fitYAxisSteps(maxUsage, maxBars, mChart);

        // not the first time creating this chart
        if (mChart.getData() != null &&
                ((BarData) mChart.getData()).getDataSetCount() > 0) {
            ((BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(0)).setValues(yVals1);
            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "");
            set1.setColors(new int[]{Color.MAGENTA});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(0f);
            data.setValueTypeface(typeface);
            data.setBarWidth(0.2f);

            mChart.setData(data);
            mChart.notifyDataSetChanged();
        }
        mChart.getXAxis().setValueFormatter(hourFormatter);
        mChart.setExtraBottomOffset(10);
        mChart.setVisibleXRangeMaximum(7);
        mChart.setVisibleXRangeMinimum(7);
        mChart.animateY(1000);
        int moveX;
        // Today tab: the window's left edge goes to the current hour + 0.5 - 6. At 14:xx that is
        // 8.5, so the 7-unit window covers x 9 to 15, which are list positions 8 to 14, ending at
        // the position equal to the current hour.
        if (mTlChart != null && mTlChart.getSelectedTabPosition() == 0) {
            Date current = new Date(System.currentTimeMillis());
            moveX = current.getHours();
            mChart.moveViewToX((float) moveX + 0.5f - 6);
        } else if (mTlChart != null && mTlChart.getSelectedTabPosition() == 1) {
            moveX = findFirstNonZero(usageStats);
            if (moveX > 0) {
                if (mSpUsage != null)
                    if (mSpUsage.getSelectedItemPosition() == 0)
                        mChart.moveViewToX((float) moveX + 1.5f);
                    else
                        mChart.moveViewToX((float) moveX + 0.5f);
            }
        }
        // Recomputes the left axis range from 0 to the data maximum after the fitting above.
        mChart.getAxisLeft().calculate(0, maxUsage);
    }

    /**
     * Draws daily usage time from DailyOpensEntry values. It is reached from daily usage responses
     * at spinner position 0, so the fitYAxis branch is taken. Layout and scrolling match h, and
     * labels come from UsageAxisFormatter.
     */
    private void k(List<DailyOpensEntry> usageStats) {
        mChart.fitScreen();
        mChart.getXAxis().setAxisMinimum(0.5f);
        mChart.getXAxis().setAxisMaximum(usageStats.size() + 0.5f);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        float maxUsage = 0;

        for (int i = 0; i < usageStats.size(); i++) {
            yVals1.add(new BarEntry(i + 1, usageStats.get(i).getValue()));
            if (maxUsage < usageStats.get(i).getValue()) {
                maxUsage = usageStats.get(i).getValue();
            }
        }
        if (mSpUsage.getSelectedItemPosition() == 0)
            AppUtils.fitYAxis(maxUsage, maxBars, mChart);
        else
            AppUtils.fitYAxisSteps(maxUsage, maxBars, mChart);

        // not the first time creating this chart
        if (mChart.getData() != null &&
                ((BarData) mChart.getData()).getDataSetCount() > 0) {
            ((BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(0)).setValues(yVals1);
            // Unlike the other builders, this one also invalidates the root view and, further
            // down, the chart itself, so the screen redraws after the values change.
            mChart.getRootView().invalidate();
            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "");
            set1.setColors(new int[]{Color.MAGENTA});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(0f);
            data.setValueTypeface(typeface);
            data.setBarWidth(0.2f);

            mChart.setData(data);
        }
        mChart.getXAxis().setValueFormatter(new UsageAxisFormatter(mChart, usageStats));
        mChart.setExtraBottomOffset(10);
        mChart.setVisibleXRangeMaximum(7);
        mChart.setVisibleXRangeMinimum(7);
        mChart.animateY(1000);
        mChart.invalidate();
        if (mTlChart != null && mTlChart.getSelectedTabPosition() == 3)
            mChart.moveViewToX(30.5f);
        // Same axis recalculation as in j, over the range from 0 to the largest daily value.
        mChart.getAxisLeft().calculate(0, maxUsage);
    }

    /**
     * Returns the position of the first element that is not 0. A null list, an empty list, all
     * zeros and a nonzero first element all return 0, so callers cannot tell these cases apart; j
     * treats 0 as no scroll.
     */
    private int findFirstNonZero(List<Integer> list) {

        if (list != null) {
            int k = 0;
            while (k < list.size()) {
                // Comparing the Integer with an int unboxes it, so a null element throws
                // NullPointerException.
                if (list.get(k) != 0) {
                    return k;
                }
                k++;
            }
        }
        return 0;
    }

    /**
     * Only the latest call is kept. Each requestStats cancels the previous one, so switching tab
     * or spinner quickly cancels the load it replaces.
     */
    private Call request;

    /**
     * Shows the title and progress indicator right away, then builds the query. A path ending in
     * today becomes today/?device_id=ID&tz=OFFSET, with the device id and time zone offset
     * appended as AppUtils returns them.
     */
    private void requestStats(String url, final int requestType, final Class modelClass, String title) {
        mTvTitleTop.setText(title);
        if (request != null)
            request.cancel();
        mLlProgress.setProgressVisible(true);
        url = url
                .concat("/")
                .concat("?")
                .concat("device_id")
                .concat("=")
                .concat(AppUtils.getDeviceId(getActivity()))
                .concat("&")
                .concat("tz")
                .concat("=")
                .concat(String.valueOf(AppUtils.getTimeZoneOffset()));

        // The call is queued with the shared subscriber. handleResponse later switches on the
        // response's request type, and its cases are the values passed in as requestType here.
        request = ApiClient
                .getInstance()
                .enqueue(subscriber, requestType, modelClass, url, headers);
    }

    /**
     * One subscriber serves every request for the fragment's lifetime. onNext hands each response
     * to handleResponse, and onDestroy unsubscribes it.
     */
    Subscriber<ApiResponse> subscriber = new Subscriber<ApiResponse>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ApiResponse response) {
            handleResponse(response);
        }

        // The outer switch on request type picks the formatter, texts, chart builder and adapter.
        // The inner switch on result code chooses between drawing and an error display. Every
        // path, including unknown request types, reaches the two lines at the end that stop the
        // refresh and progress indicators. Error dialogs and messages are shown only while the
        // fragment is attached, since they need its activity.
        public void handleResponse(ApiResponse response) {
            switch (response.getRequestType()) {
                // Request type 15 comes from loadStats for daily usage on the week and month tabs
                // and is drawn by k.
                case 15:
                    switch (response.getResultCode()) {
                        case 1000:
                            mChart.getAxisLeft().setValueFormatter(new DurationAxisFormatter(getContext()));
                            mTvDescChart.setText(getString(R.string.total_spend));
                            mTvDescTopApps.setText(getString(R.string.total_spend));
                            DailyUsageStatsModel model = (DailyUsageStatsModel) response.getData();
                            if (model != null) {
                                mLlTopApps.setVisibility(View.VISIBLE);
                                // Empty or null statistics leave the chart as loadStats cleared
                                // it, so it shows the no-data text and placeholder set in
                                // setupChart, while the top-apps list is still refilled.
                                if (model.getStatistics() != null && model.getStatistics().size() > 0) {
                                    k(model.getStatistics());
                                }
                                // topApps is refilled in place, then topAppsAdapter is attached
                                // again and notified, because an earlier opens result may have
                                // left opensAdapter on the list.
                                topApps.clear();
                                if (model.getTopApps() != null) {
                                    topApps.addAll(model.getTopApps());
                                }
                                mRecList.setAdapter(topAppsAdapter);
                                topAppsAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 1004:
                            if (isAdded())
                                AppUtils.showLoadError(getActivity());
                            break;
                        case 1003:
                            if (isAdded())
                                AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                            break;
                        case 1001:
                            if (isAdded()) {
                                CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                                checkInternetDialog.show(getActivity().getSupportFragmentManager(),
                                        CheckInternetDialog.class.getName());
                            }
                            break;
                        // These two result codes produce no message; the indicators are still
                        // stopped after the switch.
                        case 1008:
                        case 1009:
                            break;
                        default:
                            if (isAdded())
                                AppUtils.showUnknownError(getActivity());
                    }
                    break;
                // Request type 14 is hourly usage for the today and yesterday tabs, drawn by j
                // with the shared durationFormatter.
                case 14:
                    switch (response.getResultCode()) {
                        case 1000:
                            mChart.getAxisLeft().setValueFormatter(durationFormatter);
                            HourlyUsageStatsModel hourlyUsageStatsModel = (HourlyUsageStatsModel) response.getData();
                            mTvDescChart.setText(getString(R.string.total_spend));
                            mTvDescTopApps.setText(getString(R.string.total_spend));
                            if (hourlyUsageStatsModel != null) {
                                mLlTopApps.setVisibility(View.VISIBLE);
                                if (hourlyUsageStatsModel.getStatistics() != null && hourlyUsageStatsModel.getStatistics().size() > 0) {
                                    j(hourlyUsageStatsModel.getStatistics());
                                }
                                topApps.clear();
                                if (hourlyUsageStatsModel.getTopApps() != null) {
                                    topApps.addAll(hourlyUsageStatsModel.getTopApps());
                                }
                                mRecList.setAdapter(topAppsAdapter);
                                topAppsAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 1004:
                            if (isAdded())
                                AppUtils.showLoadError(getActivity());
                            break;
                        case 1003:
                            if (isAdded())
                                AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                            break;
                        case 1001:
                            if (isAdded()) {
                                CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                                checkInternetDialog.show(getActivity().getSupportFragmentManager(),
                                        CheckInternetDialog.class.getName());
                            }
                            break;
                        case 1008:
                        case 1009:
                            break;
                        default:
                            if (isAdded())
                                AppUtils.showUnknownError(getActivity());
                    }
                    break;

                // Request type 26 is hourly launches. Only null is checked for the statistics, so
                // an empty list still goes through j, giving an axis from 0.5 to 0.5.
                case 26:
                    switch (response.getResultCode()) {
                        case 1000:
                            mChart.getAxisLeft().setValueFormatter(countFormatter);
                            mTvDescChart.setText(getString(R.string.number_opens));
                            mTvDescTopApps.setText(getString(R.string.number_opens));
                            HourlyUsageStatsModel hourlyOpensStatsModel = (HourlyUsageStatsModel) response.getData();
                            if (hourlyOpensStatsModel != null) {
                                mLlTopApps.setVisibility(View.VISIBLE);
                                if (hourlyOpensStatsModel.getStatistics() != null) {
                                    j(hourlyOpensStatsModel.getStatistics());
                                }
                                topApps.clear();
                                if (hourlyOpensStatsModel.getTopApps() != null) {
                                    topApps.addAll(hourlyOpensStatsModel.getTopApps());
                                }
                                mRecList.setAdapter(opensAdapter);
                                topAppsAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 1004:
                            if (isAdded())
                                AppUtils.showLoadError(getActivity());
                            break;
                        case 1003:
                            if (isAdded())
                                AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                            break;
                        case 1001:
                            if (isAdded()) {
                                CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                                checkInternetDialog.show(getActivity().getSupportFragmentManager(),
                                        CheckInternetDialog.class.getName());
                            }
                            break;
                        case 1008:
                        case 1009:
                            break;
                        default:
                            if (isAdded())
                                AppUtils.showUnknownError(getActivity());
                    }
                    break;

                // Request type 27 is daily launches for the week and month tabs, drawn by h with
                // count labels on the y axis.
                case 27:
                    switch (response.getResultCode()) {
                        case 1000:
                            mChart.getAxisLeft().setValueFormatter(countFormatter);
                            mTvDescChart.setText(getString(R.string.number_opens));
                            mTvDescTopApps.setText(getString(R.string.number_opens));
                            DailyOpensStatsModel dailyOpensStatsModel = (DailyOpensStatsModel) response.getData();
                            if (dailyOpensStatsModel != null) {
                                mLlTopApps.setVisibility(View.VISIBLE);
                                if (dailyOpensStatsModel.getStatistics() != null && dailyOpensStatsModel.getStatistics().size() > 0) {
                                    h(dailyOpensStatsModel.getStatistics());
                                }
                                topApps.clear();
                                if (dailyOpensStatsModel.getTopApps() != null) {
                                    topApps.addAll(dailyOpensStatsModel.getTopApps());
                                }
                                mRecList.setAdapter(opensAdapter);
                                topAppsAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 1004:
                            if (isAdded())
                                AppUtils.showLoadError(getActivity());
                            break;
                        case 1003:
                            if (isAdded())
                                AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                            break;
                        case 1001:
                            if (isAdded()) {
                                CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                                checkInternetDialog.show(getActivity().getSupportFragmentManager(),
                                        CheckInternetDialog.class.getName());
                            }
                            break;
                        case 1008:
                        case 1009:
                            break;
                        default:
                            if (isAdded())
                                AppUtils.showUnknownError(getActivity());
                    }
                    break;
                // Request type 41 is hourly unlocks. The top-apps section is hidden and the list
                // emptied, since these responses fill no app rows.
                case 41:
                    switch (response.getResultCode()) {
                        case 1000:
                            mChart.getAxisLeft().setValueFormatter(countFormatter);
                            mTvDescChart.setText(getString(R.string.number_unlock));
                            mTvDescTopApps.setText(getString(R.string.number_unlock));
                            HourlyUnlockStatsModel hourlyUnlockStatsModel = (HourlyUnlockStatsModel) response.getData();
                            if (hourlyUnlockStatsModel != null) {
                                mLlTopApps.setVisibility(View.GONE);
                                if (hourlyUnlockStatsModel.getStatistics() != null) {
                                    j(hourlyUnlockStatsModel.getStatistics());
                                }
                                topApps.clear();
                                topAppsAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 1004:
                            if (isAdded())
                                AppUtils.showLoadError(getActivity());
                            break;
                        case 1003:
                            if (isAdded())
                                AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                            break;
                        case 1001:
                            if (isAdded()) {
                                CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                                checkInternetDialog.show(getActivity().getSupportFragmentManager(),
                                        CheckInternetDialog.class.getName());
                            }
                            break;
                        case 1008:
                        case 1009:
                            break;
                        default:
                            if (isAdded())
                                AppUtils.showUnknownError(getActivity());
                    }
                    break;
                // Request type 42 is daily unlocks, drawn by i, with the top-apps section hidden
                // as for 41.
                case 42:
                    switch (response.getResultCode()) {
                        case 1000:
                            mChart.getAxisLeft().setValueFormatter(countFormatter);
                            mTvDescChart.setText(getString(R.string.number_unlock));
                            mTvDescTopApps.setText(getString(R.string.number_unlock));
                            DailyUnlockStatsModel dailyUnlockStatsModel = (DailyUnlockStatsModel) response.getData();
                            if (dailyUnlockStatsModel != null) {
                                mLlTopApps.setVisibility(View.GONE);
                                if (dailyUnlockStatsModel.getStatistics() != null && dailyUnlockStatsModel.getStatistics().size() > 0) {
                                    i(dailyUnlockStatsModel.getStatistics());
                                }
                                topApps.clear();
                                topAppsAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 1004:
                            if (isAdded())
                                AppUtils.showLoadError(getActivity());
                            break;
                        case 1003:
                            if (isAdded())
                                AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                            break;
                        case 1001:
                            if (isAdded()) {
                                CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                                // Unlike the other branches, this dialog is added through a
                                // transaction committed with commitAllowingStateLoss, so it does
                                // not throw if the activity has already saved its state.
                                final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                ft.add(checkInternetDialog, checkInternetDialog.getClass().getName());
                                ft.commitAllowingStateLoss();
                            }
                            break;
                        case 1008:
                        case 1009:
                            break;
                        default:
                            if (isAdded())
                                AppUtils.showUnknownError(getActivity());
                    }
                    break;
            }
            // Runs after every branch, so the indicators stop whether the result was drawn,
            // reported as an error or ignored.
            mSrl.setRefreshing(false);
            mLlProgress.setProgressVisible(false);
        }
    };

    /**
     * Maps the spinner and tab positions to one request; callers show the progress indicator
     * first. Clearing the chart here sets its data to null, which makes the builders create a
     * fresh data set and lets setMenuVisibility retry if nothing gets drawn. The list is emptied
     * and both adapters are notified before the request starts.
     */
    private void loadStats(int spinnerPos, int tabPos) {

        mChart.clear();
        topApps.clear();
        topAppsAdapter.notifyDataSetChanged();
        opensAdapter.notifyDataSetChanged();

        // This branch also catches -1, which getSelectedItemPosition returns when nothing is
        // selected, so that case loads usage. Spinner positions above 2 and tab positions outside
        // 0 to 3 start no request.
        if (spinnerPos < 1) {
            switch (tabPos) {
                case 0: {
                    requestStats("https://api.stats.example/api/stats/hourly/".concat("today"),
                            14,
                            HourlyUsageStatsModel.class,
                            getString(R.string.top_usad_apps).concat(" ").concat(getString(R.string.today)));
                    break;
                }
                case 1: {
                    requestStats("https://api.stats.example/api/stats/hourly/".concat("yesterday"),
                            14,
                            HourlyUsageStatsModel.class,
                            getString(R.string.top_usad_apps).concat(" ").concat(getString(R.string.yesterday)));
                    break;
                }
                case 2: {
                    requestStats("https://api.stats.example/api/stats/daily/".concat("week"),
                            15,
                            DailyUsageStatsModel.class,
                            getString(R.string.top_usad_apps).concat(" ").concat(getString(R.string.last_7_days)));
                    break;
                }
                case 3: {
                    requestStats("https://api.stats.example/api/stats/daily/".concat("month"),
                            15,
                            DailyUsageStatsModel.class,
                            getString(R.string.top_usad_apps).concat(" ").concat(getString(R.string.last_30_days)));
                    break;
                }
            }
        } else if (spinnerPos == 1) {
            // Launches: hourly requests use type 26 with the hourly model, and daily ones use type
            // 27 with DailyOpensStatsModel.
            switch (tabPos) {
                case 0: {
                    requestStats("https://api.stats.example/api/stats/launches/hourly/".concat("today"),
                            26,
                            HourlyUsageStatsModel.class,
                            getString(R.string.top_opens_apps).concat(" ").concat(getString(R.string.today)));
                    break;
                }
                case 1: {
                    requestStats("https://api.stats.example/api/stats/launches/hourly/".concat("yesterday"),
                            26,
                            HourlyUsageStatsModel.class,
                            getString(R.string.top_opens_apps).concat(" ").concat(getString(R.string.yesterday)));
                    break;
                }
                case 2: {
                    requestStats("https://api.stats.example/api/stats/launches/daily/".concat("week"),
                            27,
                            DailyOpensStatsModel.class,
                            getString(R.string.top_opens_apps).concat(" ").concat(getString(R.string.last_7_days)));
                    break;
                }
                case 3: {
                    requestStats("https://api.stats.example/api/stats/launches/daily/".concat("month"),
                            27,
                            DailyOpensStatsModel.class,
                            getString(R.string.top_opens_apps).concat(" ").concat(getString(R.string.last_30_days)));
                    break;
                }
            }
        } else if (spinnerPos == 2) { //unlocks
            // The unlock titles reuse top_opens_apps, but the top-apps section is hidden for
            // unlock results in any case.
            switch (tabPos) {
                case 0: {
                    requestStats("https://api.stats.example/api/stats/unlocks/hourly/".concat("today"),
                            41,
                            HourlyUnlockStatsModel.class,
                            getString(R.string.top_opens_apps).concat(" ").concat(getString(R.string.today)));
                    break;
                }
                case 1: {
                    requestStats("https://api.stats.example/api/stats/unlocks/hourly/".concat("yesterday"),
                            41,
                            HourlyUnlockStatsModel.class,
                            getString(R.string.top_opens_apps).concat(" ").concat(getString(R.string.yesterday)));
                    break;
                }
                case 2: {
                    requestStats("https://api.stats.example/api/stats/unlocks/daily/".concat("week"),
                            42,
                            DailyUnlockStatsModel.class,
                            getString(R.string.top_opens_apps).concat(" ").concat(getString(R.string.last_7_days)));
                    break;
                }
                case 3: {
                    requestStats("https://api.stats.example/api/stats/unlocks/daily/".concat("month"),
                            42,
                            DailyUnlockStatsModel.class,
                            getString(R.string.top_opens_apps).concat(" ").concat(getString(R.string.last_30_days)));
                    break;
                }
            }
        }
    }

    /**
     * Shows the disable row only when the stored disable state equals 10006 and hides it
     * otherwise. The null check matters because setMenuVisibility can call this before
     * onCreateView has bound the views.
     */
    private void updateDisabledState() {
        if (mLlDisable != null) {
            if (PreferenceStore.getDisableState() == 10006) {
                mLlDisable.setVisibility(View.VISIBLE);
            } else {
                mLlDisable.setVisibility(View.GONE);
            }
        }
        // Asks the progress layout to redraw after the visibility change.
        if (mLlProgress != null)
            mLlProgress.invalidate();
    }
}
