/*
 * Shows bar charts of app usage time, app launches or device unlocks for today, yesterday, the
 * last week or the last month, with a list of top apps below the chart. A spinner picks the
 * statistic and a tab picks the period. Tab, spinner, swipe-refresh and show events all lead to
 * selectNeedTab. It clears the chart and either sends a network request or, with no connection,
 * reads a cached model from the ChartsDAO on a background thread. Network answers reach one shared
 * Subscriber, which caches each model through the DAO and passes it to the matching process
 * method; that method sets the axis formatter and subtitles and calls a setData method to build
 * the bars. Views, adapters, the click validator and the cache database must all be set up in
 * onCreateView before any selection runs.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenratec.antisocial_personal.AntiSocialApplication;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.bus.BusProvider;
import com.zenratec.antisocial_personal.deprecated.logic.bus.event.Event;
import com.zenratec.antisocial_personal.deprecated.logic.bus.event.SelectDisableAppEvent;
import com.zenratec.antisocial_personal.deprecated.logic.database.CacheDatabase;
import com.zenratec.antisocial_personal.deprecated.logic.database.charts.ChartsDAO;
import com.zenratec.antisocial_personal.deprecated.logic.model.AppItemStatistic;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.DailyLaunchesStatsModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.DailyUnlockModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.DailyUsageStatsModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.HourlyLaunchesStatsModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.HourlyUnlockModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.HourlyUsageStatsModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.InnerDailyCounterModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.InnerDailyLaunchesModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.InnerDailyStatisticModel;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.ComposeRequest;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitAnswer;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitWrapper;
import com.zenratec.antisocial_personal.deprecated.ui.activity.BaseActivity;
import com.zenratec.antisocial_personal.deprecated.ui.adapter.ChartTopAppAdapter;
import com.zenratec.antisocial_personal.deprecated.ui.adapter.ChartTopLaunchedAdapter;
import com.zenratec.antisocial_personal.deprecated.ui.adapter.SpinnerUsageAdapter;
import com.zenratec.antisocial_personal.deprecated.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.deprecated.util.ClickValidator;
import com.zenratec.antisocial_personal.deprecated.util.Lg;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.zenratec.antisocial_personal.deprecated.util.formater.DailyUnlockAxisValueFormatter;
import com.zenratec.antisocial_personal.deprecated.util.formater.DayAxisValueFormatter;
import com.zenratec.antisocial_personal.deprecated.util.formater.DayLaunchedAxisValueFormatter;
import com.zenratec.antisocial_personal.deprecated.util.formater.HourAxisFormater;
import com.zenratec.antisocial_personal.deprecated.util.formater.MillisecondsInMinuteFormater;
import com.zenratec.antisocial_personal.deprecated.util.formater.TimesLaunchedFormater;
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog;
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeType;
import com.zenratec.antisocial_personal.entities.NoneBlocking;

import retrofit2.Call;
import rx.Completable;
import rx.Single;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The fragment implements the tab, spinner, refresh and chart listener interfaces itself, so every
 * callback lands on this instance. setListeners registers the first three only after the tabs and
 * spinner have been filled.
 */
public class ChartFragment extends BaseFragment implements TabLayout.OnTabSelectedListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        AdapterView.OnItemSelectedListener, OnChartValueSelectedListener {
    /**
     * These are spinner positions. The order of the R.array.sp_usage entries must match them,
     * because selectNeedTab, composeChartTitle and the setData methods compare
     * getSelectedItemPosition() against these values.
     */
    public static final int LAUNCHES_APPS = 1;
    public static final int UNLOCKS_DEVICE = 2;
    public static final int USAGE_APPS = 0;
    public static final String TAG = "ChartFragment";

    @BindView(R.id.tl_chart)
    TabLayout mTlChart;
    @BindView(R.id.sp_usage)
    AppCompatSpinner mSpUsage;
    @BindView(R.id.chart)
    BarChart mChart;
    @BindView(R.id.tv_desc_chart)
    TextView mTvDescChart;
    @BindView(R.id.tv_title_top)
    TextView mTvTitleTop;
    @BindView(R.id.ll_disable_all)
    LinearLayout mLlDisable;
    @BindView(R.id.ll_progress)
    LinearLayoutWithProgress mLlProgress;
    @BindView(R.id.ll_top_apps)
    LinearLayout mLlTopApps;
    @BindView(R.id.rv_list)
    RecyclerView mRecList;
    @BindView(R.id.tv_desc_top_apps)
    TextView mTvDescTopApps;
    @BindView(R.id.srl_top)
    SwipeRefreshLayout mSrl;
    /**
     * Request headers, filled once in onCreate by ComposeRequest.fillHeader and then passed with
     * every request that sendRequest starts.
     */
    HashMap<String, String> mapHeader = new HashMap<>();
    /**
     * One subscriber, created in onCreate, receives the answer of every statistic request sent
     * through sendRequest; onDestroy unsubscribes it.
     */
    Subscriber<RetrofitAnswer> subscriber;
    private ChartTopAppAdapter mAdapterTopApp;
    private ChartTopLaunchedAdapter mAdapterTopLaunchedApp;
    /**
     * The request sent most recently. sendRequest cancels it before starting another one, and
     * onDestroy cancels it as well.
     */
    private Call mCall;
    /**
     * Passed as the count argument to the Util axis helpers in every setData method.
     */
    private int countAxis = 6;
    private String mStringData;
    /**
     * Backing list shared by both top-app adapters, so clearing or filling it changes whichever
     * adapter the RecyclerView currently shows.
     */
    private List<AppItemStatistic> mListApp = new ArrayList<>();
    private MillisecondsInMinuteFormater mMilInMinuteFormatter;
    private TimesLaunchedFormater timesLaunchedFormater = new TimesLaunchedFormater();
    private Typeface mTfLight;
    private String[] arrayTabTitle;
    private String[] arrayUsage;
    /**
     * Stays false until onHiddenChanged reports the fragment as shown. onItemSelected ignores
     * spinner changes while it is false.
     */
    private boolean isVisible = false;
    private ChangeAppModeDialog enableAppDialog;

    /**
     * Assigned at the end of onCreateView. getChartsDao reads it, so no DAO access may happen
     * before that point.
     */
    private CacheDatabase cacheDatabase;

    /**
     * Also assigned in onCreateView. selectNeedTab asks it for the connection state on every load.
     */
    private ClickValidator clickValidator;

    // X axis formatter for hourly statistic
    private HourAxisFormater hourlyAxisFormatter;

    @Retention(RetentionPolicy.SOURCE)
    @interface ChartType {
    }

    public static ChartFragment newInstance() {
        return new ChartFragment();
    }

    /**
     * The value is stored under the key VALUE_DATA, which getData later reads back into
     * mStringData.
     */
    public static ChartFragment newInstance(String value) {
        ChartFragment fragment = new ChartFragment();
        Bundle arg = new Bundle();
        arg.putString("VALUE_DATA", value);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the headers, tab titles, spinner labels and the
        // subscriber all exist before any view callback can request data.
        ComposeRequest.fillHeader(mapHeader, getContext());
        arrayTabTitle = getResources().getStringArray(R.array.tab_chart);
        arrayUsage = getResources().getStringArray(R.array.sp_usage);
        subscriber = initSubscriber();
    }

    /**
     * Builds the single subscriber used for all statistic requests. onCompleted and onError are
     * empty, so only onNext changes the screen.
     */
    private Subscriber<RetrofitAnswer> initSubscriber() {
        return new Subscriber<RetrofitAnswer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RetrofitAnswer responce) {
                // Only answer code 1000 is routed by request type; every other code goes to
                // handleResponseError. The request types are the codes that the request methods
                // pass to sendRequest, for example 15 for daily usage.
                if (responce.getResponceCode() == 1000) {
                    switch (responce.getRequestType()) {
                        case 14:
                            final HourlyUsageStatsModel hourlyUsageStats = (HourlyUsageStatsModel) responce.getResponceObject();

                            // A non-null model is written to the cache on the io scheduler, where
                            // the offline branch of selectNeedTab can read it later. The process
                            // call below runs right away and does not wait for this write.
                            if (hourlyUsageStats != null)
                                launchCompletableAsyncOperation(() -> getChartsDao().renewHourlyUsageStats(hourlyUsageStats));

                            // The process methods accept null. In that case they only update the
                            // axis formatter and the subtitles.
                            processHourlyUsageStatsModel(hourlyUsageStats);
                            break;
                        case 15:
                            final DailyUsageStatsModel dailyUsageStats = (DailyUsageStatsModel) responce.getResponceObject();

                            if (dailyUsageStats != null)
                                launchCompletableAsyncOperation(() -> getChartsDao().renewDailyUsageStats(dailyUsageStats));

                            processDailyUsageStatsModel(dailyUsageStats);
                            break;
                        case 26:
                            final HourlyLaunchesStatsModel hourlyLaunchesStatsModel = (HourlyLaunchesStatsModel) responce.getResponceObject();

                            if (hourlyLaunchesStatsModel != null)
                                launchCompletableAsyncOperation(() -> getChartsDao().renewHourlyLaunchesStats(hourlyLaunchesStatsModel));

                            processHourlyLaunchesStatsModel(hourlyLaunchesStatsModel);
                            break;
                        case 27:
                            final DailyLaunchesStatsModel dailyLaunchesStatsModel = ((DailyLaunchesStatsModel) responce.getResponceObject());

                            if (dailyLaunchesStatsModel != null)
                                launchCompletableAsyncOperation(() -> getChartsDao().renewDailyLaunchesStats(dailyLaunchesStatsModel));

                            processDailyLaunchesStatsModel(dailyLaunchesStatsModel);
                            break;
                        case 41:
                            final HourlyUnlockModel hourlyUnlockStatsModel = (HourlyUnlockModel) responce.getResponceObject();

                            if (hourlyUnlockStatsModel != null)
                                launchCompletableAsyncOperation(() -> getChartsDao().renewHourlyUnlockStats(hourlyUnlockStatsModel));

                            processHourlyUnlocksModel(hourlyUnlockStatsModel);
                            break;
                        case 42:
                            final DailyUnlockModel dailyUnlockStatsModel = ((DailyUnlockModel) responce.getResponceObject());

                            if (dailyUnlockStatsModel != null)
                                launchCompletableAsyncOperation(() -> getChartsDao().renewDailyUnlockStats(dailyUnlockStatsModel));

                            processDailyUnlocksModel(dailyUnlockStatsModel);
                            break;
                    }
                } else {
                    handleResponseError(responce);
                }
                // Both indicators are cleared after every onNext: when data was charted, when an
                // error was handled, and when the request type matches no case.
                mSrl.setRefreshing(false);
                mLlProgress.showProgress(false);
            }
        };
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before anything touches the views. fillList creates the
        // adapters that selectNeedTab notifies. The tabs and spinner are filled before
        // setListeners registers this fragment, so the tab that TabLayout selects on the first
        // addTab starts no request.
        View view = inflater.inflate(R.layout.fragment_chart, container, false);

        mMilInMinuteFormatter = new MillisecondsInMinuteFormater(getContext());
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, so SelectDisableAppEvent reaches
        // onEventReceived for the whole time the fragment exists.
        BusProvider.getInstance().register(this);
        findViews(view);
        fillList();
        initTab();
        initSpinner();
        // initChart loads a typeface through getActivity().getAssets() and needs resources, so it
        // runs only while the fragment is attached.
        if (isAdded()) {
            initChart();
        }
        // Reads the optional argument and sets the disable banner to match the current blocking
        // mode.
        getData();
        setListeners();
        clickValidator = getApplication().getClickValidator();
        cacheDatabase = getApplication().getCacheDatabase();
        return view;
    }

    private void findViews(View view) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility is tracked only through this callback, which fires when a transaction hides
        // or shows the fragment.
        isVisible = !hidden;
        if (isVisible)
            setDisableApp();
        if (isAdded() && isVisible) {
            setTitleActionBar(getString(R.string.charts));
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity)getActivity()).showButtonHelp(View.GONE);
            }
        }
        // First load on show: data is requested only when the chart holds none, so showing the
        // fragment again after a chart is drawn keeps that chart. selectNeedTab clears the chart,
        // which removes its data, so a load still in progress also counts as no data here.
        if (isVisible && isAdded() && mChart != null && mChart.getData() == null && mSpUsage != null && mTlChart != null) {

            mLlProgress.showProgress(true);
            selectNeedTab(mSpUsage.getSelectedItemPosition(), mTlChart.getSelectedTabPosition());
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending call and unsubscribes the shared subscriber before the fragment
        // leaves the event bus.
        if (mCall != null)
            mCall.cancel();
        if (subscriber != null)
            subscriber.unsubscribe();
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @OnClick(R.id.ll_disable_all)
    protected void clickDisableApp() {
        // The dialog is created once and reused. It is shown again only when not added, so a
        // second tap does not show the same instance twice.
        if (enableAppDialog == null) {
            enableAppDialog = ChangeAppModeDialog.Companion.newInstance(ChangeAppModeType.Enable.toBlockingType(), new NoneBlocking());
            enableAppDialog.show(getActivity().getSupportFragmentManager(), enableAppDialog.getClass().getName());
        } else {
            if (!enableAppDialog.isAdded())
                enableAppDialog.show(getActivity().getSupportFragmentManager(), enableAppDialog.getClass().getName());
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Clears the chart at once and shows progress, then loads the newly selected period for
        // the statistic currently chosen in the spinner.
        if (mSpUsage != null && mTlChart != null && isAdded()) {
            mLlProgress.showProgress(true);
            mChart.clear();
            selectNeedTab(mSpUsage.getSelectedItemPosition(), tab.getPosition());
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
        // i is the new spinner position and becomes the statistic. The isVisible check drops the
        // selection that Spinner reports after its adapter is set while the fragment is still
        // hidden.
        if (isVisible && mTlChart != null && isAdded()) {
            mChart.clear();
            selectNeedTab(i, mTlChart.getSelectedTabPosition());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
    }

    @Override
    public void onRefresh() {
        // Reloads the current tab and spinner choice. If the fragment is detached or the views are
        // missing, it only stops the refresh indicator, so that indicator does not keep spinning.
        if (isAdded() && mSpUsage != null && mTlChart != null)
            selectNeedTab(mSpUsage.getSelectedItemPosition(), mTlChart.getSelectedTabPosition());
        else
            mSrl.setRefreshing(false);
    }

    final void handleResponseError(RetrofitAnswer responce) {
        // Each dialog is shown only while the fragment is added, because each one needs
        // getActivity(). Codes 1008 and 1009 are dropped without any dialog, and any code not
        // listed gets the default dialog.
        switch (responce.getResponceCode()) {
            case 1001:
                //show dialog for check internet
                if (isAdded()) {
                    CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(checkInternetDialog, checkInternetDialog.getClass().getName());
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state, where commit would throw.
                    transaction.commitAllowingStateLoss();
                }
                break;
            case 1003:
                //error,because of bad request
                if (isAdded()) {
                    Util.showBadRequestDialog(getActivity(), responce.getErrorMessage());
                }
                break;
            case 1004:
                //invalide auth
                if (isAdded()) {
                    Util.showAuthorizationAndLogoutDialog(getActivity());
                }
                break;
            case 1008:
            case 1009:
                break;
            default:
                //some error will show dialog another error(default)
                if (isAdded()) {
                    Util.showDefaultDialog(getActivity());
                }
                break;
        }
    }

    @Subscribe
    public void onEventReceived(Event event) {
        if (event instanceof SelectDisableAppEvent) {
            setDisableApp();
        }
    }

    /**
     * Fill list of most using app
     **/
    private void fillList() {
        // Both adapters wrap mListApp. The top-app adapter is attached first, and the process
        // methods switch to the launched-apps adapter for launch statistics.
        mAdapterTopApp = new ChartTopAppAdapter(getActivity(), mListApp);
        mAdapterTopLaunchedApp = new ChartTopLaunchedAdapter(getActivity(), mListApp);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecList.setNestedScrollingEnabled(false);
        mRecList.setLayoutManager(mLayoutManager);
        mRecList.setItemAnimator(new DefaultItemAnimator());
        mRecList.setAdapter(mAdapterTopApp);
    }

    /**
     * Set listeners
     **/
    private void setListeners() {
        mTlChart.addOnTabSelectedListener(this);
        mSpUsage.setOnItemSelectedListener(this);
        mSrl.setOnRefreshListener(this);
    }

    public void getData() {
        if (getArguments() != null)
            mStringData = getArguments().getString("VALUE_DATA");
        setDisableApp();
    }

    /**
     * Initialize TabLayout with custom tab views
     **/
    private void initTab() {
        // Adds tabs only to an empty TabLayout, so tabs are never added twice. Tab indexes must
        // follow extractTimePeriodFromTabPosition: 0 today, 1 yesterday, 2 week, 3 month. A fifth
        // title would make selecting that tab throw.
        if (mTlChart.getTabCount() <= 0) {
            for (String chartTabTitle : arrayTabTitle) {
                View tabView = getActivity().getLayoutInflater().inflate(R.layout.item_tab_chart, null);
                TextView tvTabTitle = tabView.findViewById(R.id.tv_chart_tab);
                tvTabTitle.setText(chartTabTitle);
                mTlChart.addTab(mTlChart.newTab().setCustomView(tabView));
            }
        }
    }

    /**
     * Initialize Spinner with usage type
     **/
    private void initSpinner() {
        // The adapter shows arrayUsage, read in onCreate, so a spinner position is also an index
        // into that array.
        SpinnerUsageAdapter adapter = new SpinnerUsageAdapter(getActivity(), arrayUsage);
        mSpUsage.setAdapter(adapter);
    }

    private void initChart() {
        // The typeface is kept in mTfLight and reused for the axis labels and for every BarData
        // built later.
        mTfLight = Typeface.createFromAsset(getActivity().getAssets(), "font/OpenSans-Light.ttf");
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setNoDataText(getString(R.string.no_data_available));
        Bitmap placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ph);
        mChart.setPlaceHolder(placeholder);

        // no description text
        mChart.setDescription("");
        mChart.setMaxVisibleValueCount(60);
        // Zoom, double-tap and highlight gestures are all turned off. The user can only scroll
        // sideways through the fixed seven-unit window that the setData methods set.
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setExtraRightOffset(10);
        mChart.setExtraLeftOffset(10);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setHighlightPerTapEnabled(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.enableScroll();
        mChart.setScaleYEnabled(false);
        mChart.setScaleXEnabled(false);
        // Created once here and reused by every setDataHourly call.
        hourlyAxisFormatter = new HourAxisFormater(getContext());
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Granularity 1 keeps the labels on whole x values, which is where the bars sit, because
        // every entry is placed at x = index + 1.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setTextColor(Color.WHITE);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);
        // The left axis starts at 0, so every bar grows up from the axis line.
        leftAxis.setAxisMinimum(0f);

        mChart.getAxisRight().setEnabled(false);

        Legend l = mChart.getLegend();
        // The legend is disabled, so the settings after this line only matter if the legend is
        // turned back on.
        l.setEnabled(false);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
    }

    /**
     * Turns daily launch counts into one bar per day. Entry i sits at x = i + 1, and the x axis
     * spans 0.5 to size + 0.5, leaving half a unit beside the outer bars; for 7 days the bars are
     * at 1..7 on an axis from 0.5 to 7.5. max tracks the largest count for the Util axis helper.
     */
    private void setDataDailyLaunched(List<InnerDailyLaunchesModel> resultList) {
        // Resets zoom and scroll left over from the previous chart before the new axis range is
        // set.
        mChart.fitScreen();
        float start;
        float end;
        float max = 0f;
        start = 0.5f;
        end = 0.5f + resultList.size();
        mChart.getXAxis().setAxisMinimum(start);
        mChart.getXAxis().setAxisMaximum(end);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        for (int i = 0; i < resultList.size(); i++) {
            float val1 = resultList.get(i).getTotalLaunches();
            yVals1.add(new BarEntry(i + 1, val1));
            if (max < resultList.get(i).getTotalLaunches())
                max = resultList.get(i).getTotalLaunches();
        }
        BarDataSet set1;
        // The helper is chosen by the spinner statistic, and the largest value found above is
        // passed to it.
        if (mSpUsage.getSelectedItemPosition() == USAGE_APPS)
            Util.setAxisCountAndMax(max, countAxis, mChart);
        else
            Util.setAxisCountAndMaxTimes(max, countAxis, mChart);
        // Reuses the chart's first data set when one exists and only swaps its values. Otherwise
        // it builds a magenta set with hidden value labels (text size 0) and bars 0.2 wide.
        // selectNeedTab clears the chart before each load, which removes its data, so a fresh load
        // takes the else branch.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "");
            set1.setColors(new int[]{Color.MAGENTA});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(0f);
            data.setValueTypeface(mTfLight);
            data.setBarWidth(0.2f);
            mChart.setData(data);
        }
        // A new formatter is built from resultList on every call, so the labels follow the list
        // that was just charted.
        mChart.getXAxis().setValueFormatter(new DayLaunchedAxisValueFormatter(mChart, resultList));
        mChart.setExtraBottomOffset(10f);
        // Setting both the minimum and the maximum to 7 fixes the visible window at 7 x units. A
        // month list is wider than that and has to be scrolled.
        mChart.setVisibleXRangeMaximum(7);
        mChart.setVisibleXRangeMinimum(7);
        mChart.animateY(1000);
        // On the month tab the view moves to x 30.5, toward the highest x values, which hold the
        // last entries of resultList; for 31 entries the axis ends at 31.5.
        if (mTlChart != null && mTlChart.getSelectedTabPosition() == 3)
            mChart.moveViewToX(30.5f);
    }

    /**
     * Same layout and flow as setDataDailyLaunched, but it uses each entry's count and the unlock
     * label formatter.
     */
    private void setDataDailyUnlock(List<InnerDailyCounterModel> resultList) {
        mChart.fitScreen();
        float start;
        float end;
        float max = 0f;
        start = 0.5f;
        end = 0.5f + resultList.size();
        mChart.getXAxis().setAxisMinimum(start);
        mChart.getXAxis().setAxisMaximum(end);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        for (int i = 0; i < resultList.size(); i++) {
            float val1 = resultList.get(i).getCount();
            yVals1.add(new BarEntry(i + 1, val1));
            if (max < resultList.get(i).getCount())
                max = resultList.get(i).getCount();
        }
        BarDataSet set1;
        if (mSpUsage.getSelectedItemPosition() == USAGE_APPS)
            Util.setAxisCountAndMax(max, countAxis, mChart);
        else
            Util.setAxisCountAndMaxTimes(max, countAxis, mChart);
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);

            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "");
            set1.setColors(new int[]{Color.MAGENTA});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(0f);
            data.setValueTypeface(mTfLight);
            data.setBarWidth(0.2f);
            mChart.setData(data);
        }
        mChart.getXAxis().setValueFormatter(new DailyUnlockAxisValueFormatter(mChart, resultList));
        mChart.setExtraBottomOffset(10f);
        mChart.setVisibleXRangeMaximum(7);
        mChart.setVisibleXRangeMinimum(7);
        mChart.animateY(1000);
        if (mTlChart != null && mTlChart.getSelectedTabPosition() == 3)
            mChart.moveViewToX(30.5f);
    }

    /**
     * Plots one bar per list element, again at x = index + 1 on an axis from 0.5 to size + 0.5.
     * For 24 elements the axis spans 0.5 to 24.5.
     */
    private void setDataHourly(List<Integer> data) {
        mChart.fitScreen();

        float start;
        float end;
        float max = 0f;
        start = 0.5f;
        end = 0.5f + data.size();
        mChart.getXAxis().setAxisMinimum(start);
        mChart.getXAxis().setAxisMaximum(end);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            float val1 = data.get(i);
            yVals1.add(new BarEntry(i + 1, val1));
            if (max < val1)
                max = val1;
        }
        BarDataSet set1;
        // For usage, the axis helper gets the fixed value 3600000 instead of the data maximum, so
        // the usage scale stays the same whatever values arrive. The other statistics pass max.
        if (mSpUsage.getSelectedItemPosition() == USAGE_APPS) {
            Util.setAxisCountAndMaxTimes(3600000, countAxis, mChart);
        } else {
            Util.setAxisCountAndMaxTimes(max, countAxis, mChart);
        }
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "");
            set1.setColors(new int[]{Color.MAGENTA});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data1 = new BarData(dataSets);
            data1.setValueTextSize(0f);
            data1.setValueTypeface(mTfLight);
            data1.setBarWidth(0.2f);
            mChart.setData(data1);
            mChart.notifyDataSetChanged();
        }

        // The shared hourly formatter replaces whatever formatter a daily chart left on the x
        // axis.
        mChart.getXAxis().setValueFormatter(hourlyAxisFormatter);
        mChart.setExtraBottomOffset(10f);
        mChart.setVisibleXRangeMaximum(7);
        mChart.setVisibleXRangeMinimum(7);
        mChart.animateY(1000);
        // On the today tab the window is placed from the current hour. At 14:00, 14 + 0.5 - 6 =
        // 8.5, so the 7-unit window covers x 8.5 to 15.5, and the bar for index 14 at x 15 is the
        // rightmost one visible. Before 06:00 the value is negative.
        if (mTlChart != null && mTlChart.getSelectedTabPosition() == 0) {
            Date date = new Date(System.currentTimeMillis());
            int hours = date.getHours();
            float position = hours + 0.5f - 6f;
            mChart.moveViewToX(position);
        } else if (mTlChart != null && mTlChart.getSelectedTabPosition() == 1) {
            int position = positionNotNull(data);
            if (position > 0)
                if (mSpUsage != null)
                    if (mSpUsage.getSelectedItemPosition() == USAGE_APPS) {
                        mChart.moveViewToX(position + 1.5f);
                    } else {
                        mChart.moveViewToX(position + 0.5f);
                    }
        }
        // Lets the left axis compute its range from 0 up to max, the largest value charted in this
        // call.
        mChart.getAxisLeft().calculate(0, max);
    }

    /**
     * Plots daily usage totals taken from getTotal_time() and cast to float. The axis range, reuse
     * logic, window size and month scroll match the other daily methods.
     */
    private void setDataDaily(List<InnerDailyStatisticModel> resultList) {
        mChart.fitScreen();
        float start;
        float end;
        float max = 0f;
        start = 0.5f;
        end = 0.5f + resultList.size();
        mChart.getXAxis().setAxisMinimum(start);
        mChart.getXAxis().setAxisMaximum(end);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < resultList.size(); i++) {
            float val1 = (float) resultList.get(i).getTotal_time();
            yVals1.add(new BarEntry(i + 1, val1));
            if (max < resultList.get(i).getTotal_time())
                max = resultList.get(i).getTotal_time();
        }
        BarDataSet set1;
        if (mSpUsage.getSelectedItemPosition() == USAGE_APPS)
            Util.setAxisCountAndMax(max, countAxis, mChart);
        else
            Util.setAxisCountAndMaxTimes(max, countAxis, mChart);
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            // In the reuse branch the root view is invalidated before the data and chart are
            // notified; the chart itself is invalidated again after the animation is set.
            mChart.getRootView().invalidate();
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "");
            set1.setColors(new int[]{Color.MAGENTA});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(0f);
            data.setValueTypeface(mTfLight);
            data.setBarWidth(0.2f);
            mChart.setData(data);
        }
        mChart.getXAxis().setValueFormatter(new DayAxisValueFormatter(mChart, resultList));
        mChart.setExtraBottomOffset(10f);
        mChart.setVisibleXRangeMaximum(7);
        mChart.setVisibleXRangeMinimum(7);
        mChart.animateY(1000);
        mChart.invalidate();
        if (mTlChart != null && mTlChart.getSelectedTabPosition() == 3)
            mChart.moveViewToX(30.5f);
        // As in setDataHourly, the left axis range is computed from 0 to the largest total
        // charted.
        mChart.getAxisLeft().calculate(0, max);
    }

    /**
     * Returns the index of the first non-zero element. It returns 0 when the list is null, empty
     * or all zero, and callers cannot tell that case apart from a list whose first element is
     * non-zero; in both cases no scroll happens.
     */
    private int positionNotNull(List<Integer> data) {
        int position = 0;
        if (data != null)
            for (int l = 0; l < data.size(); l++) {
                if (data.get(l) != 0) {
                    position = l;
                    break;
                }
            }
        return position;
    }

    /**
     * Central loader for one spinner and tab pair. It clears the chart and the top list, sets the
     * title and shows progress, then picks a source. With a connection it sends a network request
     * whose answer reaches the subscriber. Without one it reads the DAO in the background and
     * passes the model to the same process method on the main thread.
     */
    private void selectNeedTab(int spinnerPosition, int tabPosition) {
        Log.e(TAG, "TAB POSITION = " + tabPosition +
                "\n" + "SPINNER POSITION = " + spinnerPosition);

        // CLEAR CHART AND TABLE
        mChart.clear();
        // The adapters are notified right after the shared list is cleared, so the RecyclerView
        // stops showing rows from the previous choice.
        mListApp.clear();
        mAdapterTopApp.notifyDataSetChanged();
        mAdapterTopLaunchedApp.notifyDataSetChanged();

        FirebaseAnalytics firebaseAnalytics = ((AntiSocialApplication)getActivity().getApplication()).getFirebaseAnalytics();

        // Throws RuntimeException for any tab position outside 0..3, including -1, which TabLayout
        // returns when no tab is selected.
        final String timePeriod = extractTimePeriodFromTabPosition(tabPosition);
        final boolean hasInternet = clickValidator.isConnected();
        final boolean isHourlyPeriod = isPeriodHourly(timePeriod);

        setChartTitle(composeChartTitle(spinnerPosition, timePeriod));

        mLlProgress.showProgress(true);
        switch (spinnerPosition) {
            case USAGE_APPS:
                if (hasInternet) {
                    if (isHourlyPeriod)
                        requestHourlyUsageStatsFromNetwork(timePeriod);
                    else
                        requestDailyUsageStatsFomNetwork(timePeriod);
                } else
                    launchSingleAsyncOperation(() -> isHourlyPeriod ?
                                    getChartsDao().getHourlyUsageStats(timePeriod) :
                                    getChartsDao().getDailyUsageStats(timePeriod),

                            model -> {
                                // Offline branch: the DAO result is cast to the hourly or daily
                                // model chosen by the same isHourlyPeriod flag used for the read.
                                // A null result is passed on to the process method, which then
                                // only updates the labels.
                                if (isHourlyPeriod)
                                    processHourlyUsageStatsModel((HourlyUsageStatsModel) model);
                                else
                                    processDailyUsageStatsModel((DailyUsageStatsModel) model);

                                // This path does not go through the subscriber, so it stops both
                                // indicators itself.
                                mSrl.setRefreshing(false);
                                mLlProgress.showProgress(false);
                            });

                // Logged for network and cache loads alike. The event name includes the period,
                // for example Charts_USAGE_filter_week.
                firebaseAnalytics.logEvent(String.format("Charts_USAGE_filter_%s", timePeriod), Util.getBundleEvent(getContext()));
                break;
            case LAUNCHES_APPS:
                if (hasInternet) {
                    if (isHourlyPeriod)
                        requestHourlyLaunchesStatsFromNetwork(timePeriod);
                    else
                        requestDailyLaunchesStatsFromNetwork(timePeriod);
                } else
                    launchSingleAsyncOperation(() -> isHourlyPeriod ?
                                    getChartsDao().getHourlyLaunchesStats(timePeriod) :
                                    getChartsDao().getDailyLaunchesStats(timePeriod),

                            model -> {
                                // The launch models are cast by the same flag that chose the DAO
                                // read above.
                                if (isHourlyPeriod)
                                    processHourlyLaunchesStatsModel((HourlyLaunchesStatsModel) model);

                                else
                                    processDailyLaunchesStatsModel((DailyLaunchesStatsModel) model);

                                // Indicators are cleared here for the same reason as in the usage
                                // branch.
                                mSrl.setRefreshing(false);
                                mLlProgress.showProgress(false);
                            });

                // The launches statistic is logged under the name Charts_OPENS_filter_ followed by
                // the period.
                firebaseAnalytics.logEvent(String.format("Charts_OPENS_filter_%s", timePeriod), Util.getBundleEvent(getContext()));
                break;
            case UNLOCKS_DEVICE:
                if (hasInternet) {
                    if (isHourlyPeriod)
                        requestHourlyUnlocksStatsFromNetwork(timePeriod);
                    else
                        requestDailyUnlocksStatsFromNetwork(timePeriod);
                } else
                    launchSingleAsyncOperation(() -> isHourlyPeriod ?
                                    getChartsDao().getHourlyUnlockStats(timePeriod) :
                                    getChartsDao().getDailyUnlockStats(timePeriod),

                            model -> {
                                // Unlock models take the same hourly or daily split. Their process
                                // methods hide the top-app section.
                                if (isHourlyPeriod)
                                    processHourlyUnlocksModel((HourlyUnlockModel) model);
                                else
                                    processDailyUnlocksModel((DailyUnlockModel) model);

                                mSrl.setRefreshing(false);
                                mLlProgress.showProgress(false);
                            });

                // Logged as Charts_UNLOCKS_filter_ followed by the period.
                firebaseAnalytics.logEvent(String.format("Charts_UNLOCKS_filter_%s", timePeriod), Util.getBundleEvent(getContext()));
                break;
        }
    }

    /**
     * Maps a tab index to the period string used in request paths, DAO reads, titles and analytics
     * names.
     */
    private String extractTimePeriodFromTabPosition(int tabPosition) {
        final String timePeriod;

        switch (tabPosition) {
            case 0:
                timePeriod = "today";
                break;
            case 1:
                timePeriod = "yesterday";
                break;
            case 2:
                timePeriod = "week";
                break;
            case 3:
                timePeriod = "month";
                break;
            default:
                throw new RuntimeException("No such tab position ( " + tabPosition + " )");
        }

        return timePeriod;
    }

    /**
     * Joins the statistic label, a space and the period label; usage with week gives the
     * top_usad_apps text, a space, then last_7_days. A spinner position outside 0..2 leaves
     * chartTitle null, so the concat below throws NullPointerException. Any daily period other
     * than week gets the 30-day label.
     */
    private String composeChartTitle(int spinnerPosition, String timePeriod) {
        String chartTitle = null;

        switch (spinnerPosition) {
            case USAGE_APPS:
                chartTitle = getString(R.string.top_usad_apps).concat(" ");
                break;
            case LAUNCHES_APPS:
                chartTitle = getString(R.string.top_opens_apps).concat(" ");
                break;
            case UNLOCKS_DEVICE:
                chartTitle = getString(R.string.top_opens_apps).concat(" ");
                break;
        }

        if (isPeriodHourly(timePeriod))
            chartTitle = chartTitle.concat(
                    timePeriod.equals("today") ?
                            getString(R.string.today) : getString(R.string.yesterday));
        else
            chartTitle = chartTitle.concat(
                    timePeriod.equals("week") ?
                            getString(R.string.last_7_days) : getString(R.string.last_30_days));

        return chartTitle;
    }

    /**
     * today and yesterday are charted hour by hour; week and month are charted day by day.
     */
    private boolean isPeriodHourly(String timePeriod) {
        return (timePeriod.equals("today") || timePeriod.equals("yesterday"));
    }

    /**
     * Each request method appends the period to its own path and sends it with its own request
     * code and model class. That code comes back as the answer's request type and picks the branch
     * in onNext.
     */
    private void requestHourlyUsageStatsFromNetwork(String timePeriod) {
        String url = "https://api.chartsapp.example/api/stats/hourly/".concat(timePeriod);
        sendRequest(url, 14, HourlyUsageStatsModel.class);
    }

    private void requestDailyUsageStatsFomNetwork(String timePeriod) {
        String url = "https://api.chartsapp.example/api/stats/daily/".concat(timePeriod);
        sendRequest(url, 15, DailyUsageStatsModel.class);
    }

    private void requestHourlyLaunchesStatsFromNetwork(String timePeriod) {
        String url = "https://api.chartsapp.example/api/stats/launches/hourly/".concat(timePeriod);
        sendRequest(url, 26, HourlyLaunchesStatsModel.class);
    }

    private void requestDailyLaunchesStatsFromNetwork(String timePeriod) {
        String url = "https://api.chartsapp.example/api/stats/launches/daily/".concat(timePeriod);
        sendRequest(url, 27, DailyLaunchesStatsModel.class);
    }

    private void requestHourlyUnlocksStatsFromNetwork(String timePeriod) {
        String url = "https://api.chartsapp.example/api/stats/unlocks/hourly/".concat(timePeriod);
        sendRequest(url, 41, HourlyUnlockModel.class);
    }

    private void requestDailyUnlocksStatsFromNetwork(String timePeriod) {
        String url = "https://api.chartsapp.example/api/stats/unlocks/daily/".concat(timePeriod);
        sendRequest(url, 42, DailyUnlockModel.class);
    }

    /**
     * Cancels the previous call first, so only the newest request stays in mCall. It then appends
     * a slash and the query device_id, from Util.getDeviceId, and tz, from Util.getTimeZone; a
     * path ending in daily/week becomes daily/week/?device_id=…&tz=….
     */
    private void sendRequest(String url, int requestCode, Class<?> cls) {
        if (mCall != null)
            mCall.cancel();

        url = url
                .concat("/")
                .concat("?")
                .concat("device_id")
                .concat("=")
                .concat(Util.getDeviceId(getActivity()))
                .concat("&")
                .concat("tz")
                .concat("=")
                .concat(String.valueOf(Util.getTimeZone()));

        // RetrofitWrapper returns the call it started, and the answer is delivered to the shared
        // subscriber with the given request code.
        mCall = RetrofitWrapper.getInstance()
                .getRequest(subscriber, requestCode, cls, url, mapHeader);
    }

    /**
     * Runs the callable on the io scheduler and calls action1 on the Android main thread. RxJava 1
     * allows a null result, which reaches action1. If the callable throws, the error is only
     * logged and action1 does not run.
     */
    private <T> void launchSingleAsyncOperation(Callable<T> task, Action1<T> action1) {
        Single.fromCallable(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1,
                        error -> {
                            Lg.e(TAG, String.valueOf(error.getMessage()));
                        });
    }

    /**
     * Fire-and-forget: runs the action on io, ignores completion and logs any error. The caller
     * carries on without waiting for the action to finish.
     */
    final void launchCompletableAsyncOperation(Action0 action) {
        Completable.fromAction(action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                        },
                        error -> {
                            Lg.e(TAG, String.valueOf(error.getMessage()));
                        });
    }

    /**
     * Reads cacheDatabase, so a call made before onCreateView assigns it throws a
     * NullPointerException.
     */
    final ChartsDAO getChartsDao() {
        return cacheDatabase.getChartsAccessObject();
    }

    /**
     * Sets the minutes formatter and the subtitle first, even for a null model, so the labels
     * match the current selection. The list is plotted only when it is non-empty; otherwise the
     * chart stays as selectNeedTab cleared it.
     */
    final void processHourlyUsageStatsModel(HourlyUsageStatsModel model) {
        mChart.getAxisLeft().setValueFormatter(mMilInMinuteFormatter);
        setChartSubtitle(R.string.total_spend);
        if (model != null) {
            mLlTopApps.setVisibility(LinearLayout.VISIBLE);
            if (model.getListStatistic() != null)
                if (model.getListStatistic().size() > 0)
                    setDataHourly(model.getListStatistic());
            mListApp.clear();
            if (model.getTopApps() != null)
                mListApp.addAll(model.getTopApps());
            // Reattaches the top-app adapter in case a launch statistic had switched the
            // RecyclerView to the launched-apps adapter.
            mRecList.setAdapter(mAdapterTopApp);
            mAdapterTopApp.notifyDataSetChanged();
        }
    }

    final void processDailyUsageStatsModel(DailyUsageStatsModel model) {
        // Builds a new minutes formatter here instead of reusing mMilInMinuteFormatter; the rest
        // follows processHourlyUsageStatsModel with daily data.
        mChart.getAxisLeft().setValueFormatter(new MillisecondsInMinuteFormater(getContext()));
        setChartSubtitle(R.string.total_spend);

        if (model == null)
            return;

        mLlTopApps.setVisibility(LinearLayout.VISIBLE);
        if (model.getStatistic() != null)
            if (model.getStatistic().size() > 0)
                setDataDaily(model.getStatistic());
        mListApp.clear();
        if (model.getTopApps() != null)
            mListApp.addAll(model.getTopApps());
        mRecList.setAdapter(mAdapterTopApp);
        mAdapterTopApp.notifyDataSetChanged();
    }

    /**
     * Unlike the usage variants, this calls setDataHourly for an empty list as well. The
     * RecyclerView switches to the launched-apps adapter, which shares mListApp with the top-app
     * adapter.
     */
    final void processHourlyLaunchesStatsModel(HourlyLaunchesStatsModel model) {
        mChart.getAxisLeft().setValueFormatter(timesLaunchedFormater);
        setChartSubtitle(R.string.number_opens);

        if (model == null)
            return;

        mLlTopApps.setVisibility(LinearLayout.VISIBLE);
        if (model.getListStatistic() != null)
            setDataHourly(model.getListStatistic());
        mListApp.clear();
        if (model.getTopApps() != null)
            mListApp.addAll(model.getTopApps());
        mRecList.setAdapter(mAdapterTopLaunchedApp);
        mAdapterTopApp.notifyDataSetChanged();
    }

    /**
     * Plots only a non-empty daily launch list, then fills the shared list and shows it through
     * the launched-apps adapter.
     */
    final void processDailyLaunchesStatsModel(DailyLaunchesStatsModel model) {
        mChart.getAxisLeft().setValueFormatter(timesLaunchedFormater);
        setChartSubtitle(R.string.number_opens);

        if (model == null)
            return;

        mLlTopApps.setVisibility(LinearLayout.VISIBLE);
        if (model.getListStatistic() != null)
            if (model.getListStatistic().size() > 0)
                setDataDailyLaunched(model.getListStatistic());
        mListApp.clear();
        if (model.getTopApps() != null)
            mListApp.addAll(model.getTopApps());
        mRecList.setAdapter(mAdapterTopLaunchedApp);
        mAdapterTopApp.notifyDataSetChanged();
    }

    /**
     * Unlock statistics have no top-app list, so the section is hidden and the shared list
     * emptied. The hourly list is plotted even when it is empty.
     */
    final void processHourlyUnlocksModel(HourlyUnlockModel model) {
        mChart.getAxisLeft().setValueFormatter(timesLaunchedFormater);
        setChartSubtitle(R.string.number_unlock);

        if (model == null)
            return;

        mLlTopApps.setVisibility(LinearLayout.GONE);
        if (model.getStatistic() != null)
            setDataHourly(model.getStatistic());
        mListApp.clear();
        mAdapterTopApp.notifyDataSetChanged();
    }

    /**
     * Daily unlocks are plotted only for a non-empty list; the top-app section is hidden just as
     * for hourly unlocks.
     */
    final void processDailyUnlocksModel(DailyUnlockModel model) {
        mChart.getAxisLeft().setValueFormatter(timesLaunchedFormater);
        setChartSubtitle(R.string.number_unlock);

        if (model == null)
            return;

        mLlTopApps.setVisibility(LinearLayout.GONE);
        if (model.getStatistic() != null)
            if (model.getStatistic().size() > 0)
                setDataDailyUnlock(model.getStatistic());
        mListApp.clear();
        mAdapterTopApp.notifyDataSetChanged();
    }

    private void setChartTitle(String title) {
        mTvTitleTop.setText(title);
    }

    /**
     * The same resource sets both the chart subtitle and the top-apps caption, so the two always
     * match.
     */
    private void setChartSubtitle(int chartSubtitleResId) {
        mTvDescChart.setText(chartSubtitleResId);
        mTvDescTopApps.setText(chartSubtitleResId);
    }

    /**
     * Shows the disable-all banner only while PrefsUtils.getModeBlocking() returns 10006 and hides
     * it otherwise. The null check covers calls that arrive before ButterKnife has bound the
     * views, such as onHiddenChanged or a bus event.
     */
    private void setDisableApp() {
        if (mLlDisable != null) {
            if (PrefsUtils.getModeBlocking() == 10006) {
                mLlDisable.setVisibility(View.VISIBLE);
            } else {
                mLlDisable.setVisibility(View.GONE);
            }
        }
        if (mLlProgress != null)
            mLlProgress.invalidate();
    }

}
