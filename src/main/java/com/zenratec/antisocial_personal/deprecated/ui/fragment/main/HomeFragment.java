/*
 * Shows the home statistics screen. It loads the main stats from a local cache when offline or
 * from the network when connected. It then renders a trial banner, score bar, seven-day usage line
 * chart, social media minutes, unlock bars and favorite-app cards, and it can fetch share content
 * for a share dialog. Every network answer reaches one shared subscriber whose onNext switches on
 * request type and then response code; a main stats answer is written to the cache, with
 * mainStatsIsSavingNow preventing overlapping writes, and is shown through fillMainStats.
 * onCreateView binds views, registers on the event bus, takes the cache and validator from the
 * application, sets up the chart and starts loading, while onDestroyView unregisters, cancels the
 * pending main stats call and drops those references. Bus events and chart selections update the
 * banners and the per-day averages in place.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.main;

import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenratec.antisocial_personal.AntiSocialApplication;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.bus.BusProvider;
import com.zenratec.antisocial_personal.deprecated.logic.bus.event.CHangeDataEvent;
import com.zenratec.antisocial_personal.deprecated.logic.bus.event.Event;
import com.zenratec.antisocial_personal.deprecated.logic.bus.event.SelectDisableAppEvent;
import com.zenratec.antisocial_personal.deprecated.logic.bus.event.TipsEvent;
import com.zenratec.antisocial_personal.deprecated.logic.database.CacheDatabase;
import com.zenratec.antisocial_personal.deprecated.logic.database.main_stats.MainStatsDAO;
import com.zenratec.antisocial_personal.deprecated.logic.model.ShareModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.MainStatsModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.MostConsumingModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.UsageModel;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.ComposeRequest;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitAnswer;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitWrapper;
import com.zenratec.antisocial_personal.deprecated.ui.activity.BaseActivity;
import com.zenratec.antisocial_personal.deprecated.ui.dialog.ChooseShareDialog;
import com.zenratec.antisocial_personal.deprecated.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.deprecated.ui.view.TextProgressUnlock;
import com.zenratec.antisocial_personal.ui.global.views.UserDigitProgressBar;
import com.zenratec.antisocial_personal.deprecated.util.ClickValidator;
import com.zenratec.antisocial_personal.deprecated.util.Constant;
import com.zenratec.antisocial_personal.deprecated.util.Lg;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.zenratec.antisocial_personal.deprecated.util.formater.DayHomeFormater;
import com.zenratec.antisocial_personal.deprecated.util.formater.MillisecondsInMinuteFormater;
import com.zenratec.antisocial_personal.deprecated.util.manager.DialogManager;
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog;
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeType;
import com.zenratec.antisocial_personal.entities.NoneBlocking;
import com.bumptech.glide.Glide;

import retrofit2.Call;
import rx.Completable;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnChartValueSelectedListener {

    public static final String TAG = "HomeFragment";
    /**
     * Upper bound of the score progress bar; startProgressAnimation sets it as the bar's max
     * before animating, so a score of 73 fills 73 of 100 steps.
     */
    public static final int MAX_USER_SCORE_VALUE = 100;


    /**
     * Views below are bound by ButterKnife in onCreateView and are null before that; most sections
     * come as a content layout plus a placeholder, and fillMainStats shows exactly one of each
     * pair.
     */
    @BindView(R.id.chart_linechart)
    LineChart mChart;

    @BindView(R.id.srl_home_fragment)
    SwipeRefreshLayout mSrl;

    @BindView(R.id.ll_with_progress_home)
    LinearLayoutWithProgress mLlWithProgress;

    @BindView(R.id.tv_descUsage)
    TextView mTvDescUsage;

    @BindView(R.id.ll_main_stats_usage)
    LinearLayout mLlUsage;

    @BindView(R.id.ll_main_stats_usage_placeholder)
    LinearLayout mLlUsagePlaceHolder;

    @BindView(R.id.tv_scoreNumber)
    TextView mtvScoreNumber;

    @BindView(R.id.tv_descPlaceholderScore)
    TextView mTvDescPlaceholderScore;

    @BindView(R.id.tv_descScore)
    TextView mTvDescScore;

    @BindView(R.id.pb_score)
    UserDigitProgressBar mPbScore;

    @BindView(R.id.ll_main_stats_score)
    LinearLayout mLlScore;

    @BindView(R.id.ll_avg_social_placeholder)
    LinearLayout mLlAvgSocialHolder;

    @BindView(R.id.ll_main_stats_score_placeholder)
    LinearLayout mLlScorePlaceHolder;

    @BindView(R.id.tv_trial)
    TextView mTvTrial;

    @BindView(R.id.tv_tips)
    TextView mTvTips;

    @BindView(R.id.tv_average_min)
    TextView mTvAverageYou;

    @BindView(R.id.tv_min_minutes)
    TextView mTvMinYou;

    @BindView(R.id.tv_avgSocial)
    TextView mTvAverageOther;

    @BindView(R.id.ll_avg_social)
    LinearLayout mLlAvgSocial;

    @BindView(R.id.tv_min_min)
    TextView mTvMinOther;

    /**
     * The two unlock views are drawn against a shared maximum so their bars compare:
     * startUnlockAnimation receives the larger of the two unlock counts as max.
     */
    @BindView(R.id.tv_unlockingNumber)
    TextProgressUnlock mTvUnlockYou;

    @BindView(R.id.tv_unlocking)
    TextProgressUnlock mTvUnlockOther;

    @BindView(R.id.ll_main_stats_unlock)
    LinearLayout mLlUnlock;

    @BindView(R.id.ll_main_stats_unlock_placeholder)
    LinearLayout mLlUnlockPlaceHolder;

    @BindView(R.id.ll_fav_usage)
    LinearLayout mLlFavUsage;

    @BindView(R.id.ll_fav_opens)
    LinearLayout mLlFavOpens;

    @BindView(R.id.tv_favTitleUsage)
    TextView mTvFavUsage;

    @BindView(R.id.tv_favTitleOpens)
    TextView mTvFavOpens;

    @BindView(R.id.tv_desc_cons)
    TextView mTvDescCons;

    @BindView(R.id.tv_spendTimeUsage)
    TextView mTvSpendTimeUsage;

    @BindView(R.id.tv_spendTimeOpens)
    TextView mTvSpendTimeOpens;

    @BindView(R.id.tv_opensUsage)
    TextView mTvOpensUsage;

    @BindView(R.id.tv_opensOpens)
    TextView mTvOpensOpens;

    @BindView(R.id.tv_statusNumberUsage)
    TextView mTvStatusUsage;

    @BindView(R.id.tv_statusOpens)
    TextView mTvStatusOpens;

    @BindView(R.id.iv_favOppensUsage)
    ImageView mIvFavUsage;

    @BindView(R.id.iv_favOppensOpens)
    ImageView mIvFavOpens;

    @BindView(R.id.ll_main_stats_fav_app_usage)
    LinearLayout mLlFavUsageStatusOpens;

    @BindView(R.id.ll_disable)
    LinearLayout mLlDisable;

    @BindView(R.id.ll_tips)
    LinearLayout mLlTips;

    @BindView(R.id.ll_trial)
    LinearLayout mLlTrial;

    @BindView(R.id.tv_share_like_best)
    TextView mTvShare;


    private Call<ResponseBody> mCallImage;
    /**
     * Request headers filled once in onCreate and sent with both the main stats and the share
     * request.
     */
    HashMap<String, String> mapHeader = new HashMap<>();
    private Call<ResponseBody> mCallShare;

    /**
     * Holds the "VALUE_DATA" argument given to newInstance(String), read in getData.
     */
    private String mStringData;

    private Typeface mTfLight;

    /**
     * Day label for a selected chart point, e.g. 5 March formats as "05/03"; the fixed locale
     * keeps the output independent of the device setting.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MM", Locale.US);

    /**
     * Label count handed to Util.setAxisCountAndMax together with the largest usage value whenever
     * chart data is filled.
     */
    private int countAxis = 6;
    private DecimalFormat decimalFormat = new DecimalFormat("#0.0");

    /**
     * Number of days requested, sent as the days query value; fillLineData gives entries x values
     * equal to their list index, so a seven-item list spans x 0 to 6.
     */
    private int countDay = 7;
    /**
     * Animation length in milliseconds for counters, the score bar, unlock bars and the chart's x
     * animation; startAverageAnimation uses a third of it, 1000 / 3 = 333 ms by integer division.
     */
    private int interval = 1000;
    /**
     * Created in initChart and given the usage list in fillMainStats, so x indices can be labelled
     * by day; stays null if initChart did not run, and fillMainStats dereferences it.
     */
    private DayHomeFormater dayHomeFormater;

    /**
     * Kept so onDestroyView can cancel an in-flight main stats request.
     */
    private Call<ResponseBody> callMainStats;
    /**
     * Both taken from the application in onCreateView and nulled in onDestroyView;
     * saveMainStatsToDb checks cacheDatabase for null because its write can run after that.
     */
    private CacheDatabase cacheDatabase;
    /**
     * Latest stats, from cache or network; null until a load yields a model, and onHiddenChanged
     * uses that null to choose between reloading and replaying animations.
     */
    private MainStatsModel mMainStatsModel;
    private ClickValidator clickValidator;
    /**
     * True while a cache write is running; onNext skips starting another save while it is set, and
     * the write's completion clears it on the main thread.
     */
    private boolean mainStatsIsSavingNow;
    private MotionEvent mEvent;
    /**
     * Last share payload received for request type 43.
     */
    private ShareModel shareModel;

    /**
     * Created on the first tap and reused for later taps.
     */
    private ChangeAppModeDialog enableAppDialog;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Puts the argument into the bundle under "VALUE_DATA", the key getData reads back.
     */
    public static HomeFragment newInstance(String argument) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("VALUE_DATA", argument);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Headers are prepared here, before onCreateView starts any request, since every request
        // passes this map.
        ComposeRequest.fillHeader(mapHeader, getContext());
    }

    /**
     * Order matters here: views must be bound before setListeners touches the refresh layout,
     * cacheDatabase and clickValidator must be set before getData because loadMainStats reads
     * clickValidator at once, and initChart must run before any result arrives because
     * fillMainStats uses the day formatter it creates. Registering on the bus here pairs with the
     * unregister in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        BusProvider.getInstance().register(this);
        setListeners();
        cacheDatabase = getApplication().getCacheDatabase();
        clickValidator = getApplication().getClickValidator();

        if (isAdded()) {
            initChart();
        }
        getData();
        return view;
    }

    /**
     * Builds one styled smoothed series; called once for "you" and once for "others", each with
     * its own color, so the line, highlight and fill share that color. Circle drawing is off, so
     * the circle radius and color settings have no visible effect while that holds.
     */
    private LineDataSet fillLineChart(ArrayList<Entry> yVals, int color, String title) {
        LineDataSet set;

        set = new LineDataSet(yVals, title);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setCubicIntensity(0.2f);
        set.setDrawCircles(false);
        set.setLineWidth(1.8f);
        set.setCircleRadius(4f);
        set.setCircleColor(color);
        set.setHighLightColor(color);
        set.setColor(color);
        set.setFillColor(color);
        // Fill alpha is on a 0 to 255 scale, so 100 gives a partly transparent area under each
        // line.
        set.setFillAlpha(100);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The fill reaches down to y = -10, below the left axis minimum of 0 set in
                // initChart, so the shaded area covers the whole space under each curve.
                return -10;
            }
        });
        return set;
    }

    /**
     * Shows the selected day's values in the average text views. The entry's x is its index in the
     * usage list, because fillLineData builds entries with x = i, so it is cast back to an index;
     * the size check skips x values past the end of the list.
     */
    @Override
    public void onValueSelected(Entry e, Highlight highlight) {
        if (mChart == null) {
            return;
        }
        if (mMainStatsModel == null) {
            return;
        }
        if (mMainStatsModel.getUsage() == null) {
            return;
        }
        int selectDay = (int) e.getX();
        if (mMainStatsModel.getUsage().size() > selectDay) {
            // Integer division drops partial minutes; a value under one minute yields 0 and is
            // shown as "< 1" instead of being animated.
            int userUsage = (int) mMainStatsModel.getUsage().get((int) e.getX()).getYou() / Constant.Time.MILLISECOND_IN_MINUTE;
            int socialUsage = (int) mMainStatsModel.getUsage().get((int) e.getX()).getOthers() / Constant.Time.MILLISECOND_IN_MINUTE;

            if (userUsage > 0) {
                startAverageAnimation(mTvAverageYou, 0, userUsage);
            } else {
                mTvAverageYou.setText("< 1");
            }
            if (socialUsage > 0) {
                startAverageAnimation(mTvAverageOther, 0, socialUsage);
            } else {
                mTvAverageOther.setText("< 1");
            }

            if (isAdded()) {
                // Title becomes the usage label, a space and the day, e.g. "<label> 05/03";
                // getString is guarded by isAdded since it needs an attached context.
                mTvDescUsage.setText(getString(R.string.text_tv_desc_usage).concat(" ") + (mSimpleDateFormat.format(mMainStatsModel.getUsage().get((int) e.getX()).getDate())));
            }
        }
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onRefresh() {
        if (isAdded()) {
            loadMainStats();
        } else {
            mSrl.setRefreshing(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible, this restores the title and help button, then loads when no stats
        // are held yet or replays the animations from the stats already held, so showing the
        // screen again does not refetch.
        super.onHiddenChanged(hidden);
        if (isAdded() && !hidden) {
            setTitleActionBar(getString(R.string.main_stats));
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showButtonHelp(0);
            }
        }
        if (isAdded() && !hidden && mMainStatsModel == null) {
            getData();
        }
        if (isAdded() && !hidden && mMainStatsModel != null) {
            showAnimation();
        }
    }

    @OnClick
    protected void clickDisableApp() {
        // One dialog instance is reused. It is shown again only when not already added, so
        // repeated taps do not stack copies.
        if (enableAppDialog == null) {
            enableAppDialog = ChangeAppModeDialog.Companion.newInstance(ChangeAppModeType.Enable.toBlockingType(), new NoneBlocking());
            enableAppDialog.show(getActivity().getSupportFragmentManager(), enableAppDialog.getClass().getName());
        } else if (!enableAppDialog.isAdded()) {
            enableAppDialog.show(getActivity().getSupportFragmentManager(), enableAppDialog.getClass().getName());
        }
    }

    @OnClick
    protected void clickCloseTips() {
        // Turning tips off in preferences keeps them hidden on later setDisableApp calls, which
        // show tips only while PrefsUtils.isShowTips() is true.
        PrefsUtils.setShowTips(false);
        mLlTips.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEventReceived(Event event) {
        if (event instanceof SelectDisableAppEvent | event instanceof CHangeDataEvent | event instanceof TipsEvent) {
            setDisableApp();
        }
    }

    private void setDisableApp() {
        // Returns early when the views are not bound, so a call outside the bound view's lifetime
        // touches nothing.
        if (mLlDisable == null) {
            return;
        }
        // The trial banner is hidden in every branch. Mode 10006 takes priority over tips: tips
        // appear only when that mode is not set and both tip preferences are true.
        mLlTrial.setVisibility(View.GONE);
        if (PrefsUtils.getModeBlocking() == 10006) {
            mLlDisable.setVisibility(View.VISIBLE);
            mLlTips.setVisibility(View.GONE);
        } else if (PrefsUtils.isShowTips() && PrefsUtils.isTipsSetting()) {
            mLlDisable.setVisibility(View.GONE);
            mLlTips.setVisibility(View.VISIBLE);
        } else {
            mLlDisable.setVisibility(View.GONE);
            mLlTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown releases what onCreateView and the requests set up: the bus registration, the
        // preloader, the pending main stats call and the shared subscriber. The database and
        // validator references are dropped, and saveMainStatsToDb checks for that null.
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        hidePreloaderDialogIfShowing();
        if (callMainStats != null) {
            callMainStats.cancel();
        }
        clickValidator = null;
        cacheDatabase = null;
        // Unsubscribing the shared subscriber ends delivery of request answers to it.
        subscriber.unsubscribe();
    }

    @OnClick
    protected void share() {
        // The preloader shown here is dismissed in onNext under request type 43, whatever the
        // response code.
        showPreloaderDialogIfShowing();
        // Request type 43 is the branch onNext uses for this answer; the call is kept in
        // mCallShare.
        mCallShare = RetrofitWrapper.getInstance().postRequest(subscriber,
                43,
                ShareModel.class,
                "https://api.statsapp.example/api/report/share/",
                mapHeader);

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void setListeners() {
        mSrl.setOnRefreshListener(this);
    }

    public void getData() {
        // Colors the two unlock views before any load starts, so they carry their colors when the
        // unlock animations run.
        mTvUnlockYou.setBackColor(R.color.your_color);
        mTvUnlockOther.setBackColor(R.color.other_color);

        // mStringData is set only when the fragment was created with an argument bundle.
        if (getArguments() != null) {
            mStringData = getArguments().getString("VALUE_DATA");
        }
        // Loading starts only when attached; the visibility settings below run either way.
        if (isAdded()) {
            mLlWithProgress.showProgress(true);
            loadMainStats();
        }
        mLlTrial.setVisibility(View.GONE);
        // The share link appears only after preferences report the trial as finished.
        mTvShare.setVisibility(PrefsUtils.isFinishedTrial() ? View.VISIBLE : View.GONE);
        // Score content is shown with its placeholder hidden until fillMainStats decides from the
        // loaded score.
        mLlScore.setVisibility(View.VISIBLE);
        mLlScorePlaceHolder.setVisibility(View.GONE);
        setDisableApp();
    }

    private void loadMainStats() {
        // With no connection the cached copy from the last saved network load is shown; with a
        // connection a fresh request goes out and its result replaces the cache.
        Lg.i(TAG, "load main stats");
        if (!clickValidator.isConnected()) {
            loadMainStatsFromDatabase();
        } else {
            loadMainStatsFromNetwork();
        }
    }

    private void loadMainStatsFromDatabase() {
        Lg.i(TAG, "from bd");
        // The DAO read runs on the io scheduler and results come back on the main thread, where
        // views may be touched.
        Observable.fromCallable(cacheDatabase.getMainStatsAccessObject()::getMainStats)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        loadedModel -> {
                            Log.i(TAG, String.valueOf(loadedModel));
                            // A null read keeps whatever model is already held, so an empty cache
                            // does not blank data already on screen; views are filled only if some
                            // model exists.
                            if (loadedModel != null) {
                                mMainStatsModel = loadedModel;
                            }
                            if (mMainStatsModel != null) {
                                fillMainStats();
                            }
                            // Both the success and error paths stop the refresh spinner and the
                            // progress overlay, so a failed read does not leave them running.
                            mSrl.setRefreshing(false);
                            mLlWithProgress.showProgress(false);
                        },
                        throwable -> {
                            Log.e(TAG, "main stats cache read failed", throwable);
                            mSrl.setRefreshing(false);
                            mLlWithProgress.showProgress(false);
                        });

    }

    private void saveMainStatsToDb(MainStatsModel mainStatsModel) {
        // Set before the async write starts, so an answer arriving meanwhile sees the flag and
        // skips a second save.
        mainStatsIsSavingNow = true;
        Completable.fromAction(() -> {
            MainStatsDAO mainStatsAccessObject = null;
            // The null checks cover the write running after onDestroyView has nulled
            // cacheDatabase; the write is then skipped and the flag still clears on completion.
            if (cacheDatabase != null) {
                mainStatsAccessObject = cacheDatabase.getMainStatsAccessObject();
            }
            if (mainStatsAccessObject != null) {
                mainStatsAccessObject.renewMainStatsModel(mainStatsModel);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    Lg.i(TAG, "saved");
                    mainStatsIsSavingNow = false;
                });

    }

    private void loadMainStatsFromNetwork() {
        Lg.i(TAG, "from network");
        // Builds the query "?days=7&device_id=<device id>&tz=<Util.getTimeZone() value>". Request
        // type 11 is the branch onNext uses for this answer, and the Call is stored so
        // onDestroyView can cancel it.
        callMainStats = new RetrofitWrapper().getRequest(subscriber, 11, MainStatsModel.class,
                "https://api.statsapp.example/api/stats/main/".concat("?").concat("days").concat("=")
                        .concat(String.valueOf(countDay)).concat("&").concat("device_id").concat("=")
                        .concat(Util.getDeviceId(getActivity())).concat("&").concat("tz").concat("=")
                        .concat(String.valueOf(Util.getTimeZone())), mapHeader);
    }

    private void initChart() {
        // Typeface loaded from an asset whose path is a string resource; the legend, both axes and
        // the line data all use it.
        mTfLight = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_open_sans));

        mChart.setOnChartValueSelectedListener(this);
        mChart.setDescription("");
        mChart.setNoDataTextDescription(getString(R.string.you_need_to_provide));

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        // Scaling and double-tap zoom are off while dragging stays on; highlighting during drags
        // is off, so only a tap selects a day.
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setPinchZoom(true);
        // Fully transparent background, so the fragment's own background shows through.
        mChart.setBackgroundColor(0x00000000);

        // Plays the x reveal animation over interval milliseconds; fillMainStats and showAnimation
        // replay it.
        mChart.animateX(interval);

        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTypeface(mTfLight);

        l.setTextSize(15f);
        l.setTextColor(Color.WHITE);
        l.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
        l.setYOffset(11f);

        dayHomeFormater = new DayHomeFormater();
        XAxis xAxis = mChart.getXAxis();
        // X values are list indices, and this formatter turns them into day labels from the list
        // fillMainStats gives it.
        xAxis.setValueFormatter(dayHomeFormater);
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.axis_chart));
        xAxis.setGridColor(ContextCompat.getColor(getActivity(), R.color.axis_chart));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setYOffset(5f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.axis_chart));
        leftAxis.setGridColor(ContextCompat.getColor(getActivity(), R.color.axis_chart));


        // Y values are the usage values from the model, labelled by MillisecondsInMinuteFormater;
        // the axis starts at 0 and forces 7 evenly spaced labels.
        leftAxis.setValueFormatter(new MillisecondsInMinuteFormater(getContext()));
        leftAxis.setAxisMinimum(0);
        leftAxis.setLabelCount(7, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        // Only the left axis is drawn.
        rightAxis.setEnabled(false);
        mChart.setExtraBottomOffset(10);
    }

    private void fillLineData(List<UsageModel> usages) {
        // Builds parallel "you" and "others" entry lists with x = list index and tracks the
        // largest value across both series. For example, you [3, 5] and others [4, 2] give a max
        // of 5, which sizes the axis before the data is set.
        ArrayList<Entry> valYou = new ArrayList<>();
        ArrayList<Entry> valOther = new ArrayList<>();
        float maxYValue = 0f;
        for (int i = 0; i < usages.size(); i++) {
            valYou.add(new Entry(i, usages.get(i).getYou()));
            valOther.add(new Entry(i, usages.get(i).getOthers()));
            if (maxYValue < usages.get(i).getYou()) {
                maxYValue = usages.get(i).getYou();
            }
            if (maxYValue < usages.get(i).getOthers()) {
                maxYValue = usages.get(i).getOthers();
            }
        }
        Util.setAxisCountAndMax(maxYValue, countAxis, mChart);
        LineDataSet setYou;
        LineDataSet setOther;
        List<ILineDataSet> dataSets = new ArrayList<>();
        // Clearing first discards the previous data, so a refresh does not keep the old series.
        mChart.clear();
        // Each series is added only if non-empty, so an empty usage list yields empty LineData;
        // fillMainStats calls this only for a non-empty list.
        if (valYou.size() > 0) {
            setYou = fillLineChart(valYou, ContextCompat.getColor(getActivity(), R.color.your_color), getString(R.string.you_big));
            dataSets.add(setYou);
        }
        if (valOther.size() > 0) {
            setOther = fillLineChart(valOther, ContextCompat.getColor(getActivity(), R.color.other_color), getString(R.string.other_big));
            dataSets.add(setOther);
        }
        LineData lineData = new LineData(dataSets);
        lineData.setValueTypeface(mTfLight);
        lineData.setValueTextSize(9f);
        // Per-point value labels are off; a selected day's values appear in the average text views
        // instead.
        lineData.setDrawValues(false);

        mChart.setData(lineData);
        // Redraws the chart with the new data.
        mChart.invalidate();
    }

    private void startCountAnimation(final TextView view, int start, int end) {
        // Equal bounds skip the animation and leave the current text; callers handle the zero case
        // themselves by writing "< 1".
        if (start == end) {
            return;
        }
        ValueAnimator valueAnimator = new ValueAnimator();
        // Integer object values make the animator produce integers, so each frame shows a whole
        // number counting from start to end over interval ms.
        valueAnimator.setObjectValues(start, end);
        valueAnimator.setDuration(interval);
        valueAnimator.addUpdateListener(animation -> view.setText(String.valueOf((int) animation.getAnimatedValue())));
        valueAnimator.start();
    }

    private void startProgressAnimation(final UserDigitProgressBar view, final int currentDigital) {
        // A positive score resets the bar to 0, sets its max to MAX_USER_SCORE_VALUE and counts
        // up, e.g. 73 runs from 0 to 73 over 1000 ms; zero or a negative score only sets 0.
        if (currentDigital > 0) {
            view.setProgress(0);
            view.setMax(MAX_USER_SCORE_VALUE);

            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setObjectValues(0, currentDigital);
            valueAnimator.setDuration(interval);
            valueAnimator.addUpdateListener(animation -> view.setProgress((int) animation.getAnimatedValue()));
            valueAnimator.start();
        } else {
            view.setProgress(0);
        }
    }

    private void startUnlockAnimation(final TextProgressUnlock view, final int currentDigital, final int max) {
        // Counts a value up against max. For example, you 40 and others 55 give max 55, so the
        // bars end at 40 of 55 and 55 of 55; a count of 0 leaves the view untouched.
        if (currentDigital > 0) {
            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setObjectValues(0, currentDigital);
            valueAnimator.setDuration(interval);
            valueAnimator.addUpdateListener(animation -> view.setNeedDigit((int) animation.getAnimatedValue(), max));
            valueAnimator.start();
        }
    }

    private void startAverageAnimation(final TextView view, int start, int end) {
        if (start == end) {
            return;
        }
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(start, end);
        // Runs for a third of interval, 333 ms, and restarts from 0 on each chart selection.
        valueAnimator.setDuration(interval / 3);
        valueAnimator.addUpdateListener(animation -> view.setText(String.valueOf((int) animation.getAnimatedValue())));
        valueAnimator.start();
    }

    protected void showPreloaderDialogIfShowing() {
        // Checks first so a second request does not stack another preloader.
        if (!DialogManager.getInstance().isPreloaderDialogShowing()) {
            DialogManager.getInstance().showPreloaderDialog(getActivity());
        }
    }

    protected void hidePreloaderDialogIfShowing() {
        // Dismisses only while attached and only if a preloader is up.
        if (isAdded() && DialogManager.getInstance().isPreloaderDialogShowing()) {
            DialogManager.getInstance().dismissPreloaderDialog();
        }
    }

    /**
     * One subscriber serves every request of this fragment. onNext first switches on
     * getRequestType(), matching the type each request was sent with (11 for main stats, 43 for
     * share), then on getResponceCode().
     */
    Subscriber<RetrofitAnswer> subscriber = new Subscriber<RetrofitAnswer>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(RetrofitAnswer retrofitAnswer) {
            switch (retrofitAnswer.getRequestType()) {
                // main stats
                case 11:
                    switch (retrofitAnswer.getResponceCode()) {
                        case 1000:
                            // The model is replaced even when the answer object is null; saving
                            // and filling run only for a non-null model, and the trial days are
                            // stored only while attached.
                            mMainStatsModel = (MainStatsModel) retrofitAnswer.getResponceObject();
                            if (mMainStatsModel != null) {
                                // If a save is already in progress, this result is not written and
                                // the cache keeps the earlier one.
                                if (!mainStatsIsSavingNow) {
                                    saveMainStatsToDb(mMainStatsModel);
                                }
                                if (isAdded()) {
                                    fillMainStats();
                                    PrefsUtils.setDayTrialLeft(mMainStatsModel.getDayTrialLeft());
                                }
                            }
                            // Highlights x = 6 on data set index 1, the "others" series when both
                            // series exist; with seven days that is the last index of 0 to 6.
                            mChart.highlightValue(6, 1);
                            break;
                        // Codes other than 1000 only show a dialog, guarded by isAdded since each
                        // needs the activity; the same set of codes is handled under each request
                        // type.
                        case 1001:
                            if (isAdded()) {
                                new CheckInternetDialog().show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
                            }
                            break;
                        case 1004:
                            if (isAdded()) {
                                Util.showAuthorizationAndLogoutDialog(getActivity());
                            }
                            break;
                        case 1003:
                            if (isAdded()) {
                                Util.showBadRequestDialog(getActivity(), retrofitAnswer.getErrorMessage());
                            }
                            break;
                        default:
                            if (isAdded()) {
                                Util.showDefaultDialog(getActivity());
                            }
                    }
                    break;
                // image
                case 44:
                    switch (retrofitAnswer.getResponceCode()) {
                        case 1000:
                            ResponseBody responseBody = (ResponseBody) retrofitAnswer.getResponceObject();
                            if (isAdded() && responseBody != null) {
                                BitmapFactory.decodeStream(responseBody.byteStream());
                            }
                            break;
                        case 1001:
                            if (isAdded()) {
                                CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                                final FragmentManager fm = getActivity().getSupportFragmentManager();
                                final FragmentTransaction ft = fm.beginTransaction();
                                // The dialog is added through a transaction committed with state
                                // loss allowed, so it does not throw if the activity has already
                                // saved its state.
                                ft.add(checkInternetDialog, checkInternetDialog.getClass().getName());
                                ft.commitAllowingStateLoss();
                            }
                            break;
                        case 1004:
                            if (isAdded()) {
                                Util.showAuthorizationAndLogoutDialog(getActivity());
                            }
                            break;
                        case 1003:
                            if (isAdded()) {
                                Util.showBadRequestDialog(getActivity(), retrofitAnswer.getErrorMessage());
                            }
                            break;
                        default:
                            if (isAdded()) {
                                Util.showDefaultDialog(getActivity());
                            }
                    }
                    break;
                // share content
                case 43:
                    // The preloader from share() is dismissed before any response code is handled.
                    hidePreloaderDialogIfShowing();
                    switch (retrofitAnswer.getResponceCode()) {
                        case 1000:
                            shareModel = (ShareModel) retrofitAnswer.getResponceObject();
                            // The share dialog opens only for a model that carries an image, and
                            // the "Share_statistics" analytics event is logged only in that case.
                            if (isAdded() && shareModel != null && shareModel.getImage() != null) {
                                ChooseShareDialog.newInstance(shareModel).show(getActivity().getSupportFragmentManager(), ChooseShareDialog.class.getName());
                                FirebaseAnalytics mFirebaseAnalytics = ((AntiSocialApplication) getActivity().getApplication()).getFirebaseAnalytics();
                                mFirebaseAnalytics.logEvent("Share_statistics", Util.getBundleEvent(getContext()));
                            }
                            break;
                        case 1001:
                            if (isAdded()) {
                                new CheckInternetDialog().show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
                            }
                            break;
                        case 1004:
                            if (isAdded()) {
                                Util.showAuthorizationAndLogoutDialog(getActivity());
                            }
                            break;
                        case 1003:
                            if (isAdded()) {
                                Util.showBadRequestDialog(getActivity(), retrofitAnswer.getErrorMessage());
                            }
                            break;
                        default:
                            if (isAdded()) {
                                Util.showDefaultDialog(getActivity());
                            }
                    }
                    break;
            }
            // After every request type and response code, the spinner and progress overlay stop.
            mSrl.setRefreshing(false);
            mLlWithProgress.showProgress(false);
        }
    };

    /**
     * Replays animations from the held model without changing text or visibility; unlike
     * fillMainStats, zero minute values leave the text as it is. onHiddenChanged calls this only
     * when a model exists.
     */
    private void showAnimation() {

        if (mMainStatsModel.getScore() != null && mMainStatsModel.getScore().getPoints() != null) {
            startProgressAnimation(mPbScore, mMainStatsModel.getScore().getPoints().intValue());
        }
        mChart.animateX(interval);

        if (mMainStatsModel.getSocialMedia() != null && mMainStatsModel.getSocialMedia().getYou() != null) {
            // Divides milliseconds by 60000f and truncates, e.g. 150000 ms gives 2.5, then 2
            // minutes.
            int socialMediaMinutesYou = (int) (mMainStatsModel.getSocialMedia().getYou() / 60000f);
            if (socialMediaMinutesYou != 0) {
                startCountAnimation(mTvMinYou, 0, socialMediaMinutesYou);
            }
            int socialMediaMinutesOther = (int) (mMainStatsModel.getSocialMedia().getOthers() / 60000f);
            if (socialMediaMinutesOther != 0) {
                startCountAnimation(mTvMinOther, 0, socialMediaMinutesOther);
            }
        }
        if (mMainStatsModel.getUnlocks() != null && mMainStatsModel.getUnlocks().getYou() != null) {
            // Max is the larger of the two unlock counts, and both bars are drawn against it.
            float max = mMainStatsModel.getUnlocks().getYou().floatValue() > mMainStatsModel.getUnlocks().getOthers() ? mMainStatsModel.getUnlocks().getYou().floatValue() : mMainStatsModel.getUnlocks().getOthers();
            startUnlockAnimation(mTvUnlockYou, mMainStatsModel.getUnlocks().getYou().intValue(), (int) max);
            startUnlockAnimation(mTvUnlockOther, (int) mMainStatsModel.getUnlocks().getOthers(), (int) max);
        }
    }

    private void fillMainStats() {
        // The trial text depends on days left. More than 1 uses the plural label, so 5 gives "(5
        // <days_left label>)"; exactly 1 uses the singular label; 0 or less shows the ends-today
        // label.
        if (mMainStatsModel.getDayTrialLeft() > 1) {
            mTvTrial.setText(getString(R.string.trial_version) + "  (" + mMainStatsModel.getDayTrialLeft() + " " + getString(R.string.days_left) + ")");
        } else if (mMainStatsModel.getDayTrialLeft() == 1) {
            mTvTrial.setText(getString(R.string.trial_version) + "  (" + mMainStatsModel.getDayTrialLeft() + " " + getString(R.string.day_left) + ")");
        } else {
            mTvTrial.setText(getString(R.string.trial_version) + "  (" + getString(R.string.ends_today) + ")");
        }

        // A null tip keeps the previous tip text.
        if (mMainStatsModel.getTipOfDay() != null) {
            mTvTips.setText(mMainStatsModel.getTipOfDay());
        }

        // The score section appears only with fewer than 14 trial days left and a score present;
        // otherwise its placeholder replaces it.
        if (mMainStatsModel.getDayTrialLeft() < 14 && mMainStatsModel.getScore() != null && mMainStatsModel.getScore().getPoints() != null) {
            mLlScore.setVisibility(View.VISIBLE);
            mLlScorePlaceHolder.setVisibility(View.GONE);
            if (mMainStatsModel.getScore().getDescription() != null) {
                mTvDescScore.setText(mMainStatsModel.getScore().getDescription());
            }
            mtvScoreNumber.setText(String.valueOf(mMainStatsModel.getScore().getPoints()));
            startProgressAnimation(mPbScore, mMainStatsModel.getScore().getPoints().intValue());
        } else {
            mLlScore.setVisibility(View.GONE);
            mLlScorePlaceHolder.setVisibility(View.VISIBLE);
        }

        if (mMainStatsModel.getUsage() != null && mMainStatsModel.getUsage().size() > 0) {
            mLlUsage.setVisibility(View.VISIBLE);
            mLlUsagePlaceHolder.setVisibility(View.GONE);
            // The formatter gets the list before the data is set, so axis labels match the new
            // entries.
            dayHomeFormater.setList(mMainStatsModel.getUsage());
            fillLineData(mMainStatsModel.getUsage());
        } else {
            mLlUsage.setVisibility(View.GONE);
            mLlUsagePlaceHolder.setVisibility(View.VISIBLE);
        }
        mChart.animateX(interval);

        // Auto Start animation
        if (mMainStatsModel.getSocialMedia() != null && mMainStatsModel.getSocialMedia().getYou() != null) {
            mLlAvgSocial.setVisibility(View.VISIBLE);
            mLlAvgSocialHolder.setVisibility(View.GONE);
            // For example, 90000 ms / 60000f = 1.5, truncated to 1; anything below 60000 ms gives
            // 0 and shows "< 1".
            int socialMediaMinutesYou = (int) (mMainStatsModel.getSocialMedia().getYou() / 60000f);
            if (socialMediaMinutesYou != 0) {
                startCountAnimation(mTvMinYou, 0, socialMediaMinutesYou);
            } else {
                mTvMinYou.setText("< 1");
            }
            int socialMediaMinutesOther = (int) (mMainStatsModel.getSocialMedia().getOthers() / 60000f);
            if (socialMediaMinutesOther != 0) {
                startCountAnimation(mTvMinOther, 0, socialMediaMinutesOther);
            } else {
                mTvMinOther.setText("< 1");
            }
        } else {
            mLlAvgSocial.setVisibility(View.GONE);
            mLlAvgSocialHolder.setVisibility(View.VISIBLE);
        }

        // The unlock section is shown only when the "you" unlock count is present.
        if (mMainStatsModel.getUnlocks() != null && mMainStatsModel.getUnlocks().getYou() != null) {
            float max = mMainStatsModel.getUnlocks().getYou().floatValue() > mMainStatsModel.getUnlocks().getOthers() ? mMainStatsModel.getUnlocks().getYou().floatValue() : mMainStatsModel.getUnlocks().getOthers();
            startUnlockAnimation(mTvUnlockYou, mMainStatsModel.getUnlocks().getYou().intValue(), (int) max);
            startUnlockAnimation(mTvUnlockOther, (int) mMainStatsModel.getUnlocks().getOthers(), (int) max);
            mLlUnlock.setVisibility(View.VISIBLE);
            mLlUnlockPlaceHolder.setVisibility(View.GONE);
        } else {
            mLlUnlock.setVisibility(View.GONE);
            mLlUnlockPlaceHolder.setVisibility(View.VISIBLE);
        }

        // When a most accessed app is present, its card shows, the description uses the most
        // consuming label and the combined status row hides. Without it, the card hides and the
        // combined row shows with the combined label.
        if (mMainStatsModel.getFavoriteApp() != null) {
            if (mMainStatsModel.getFavoriteApp().getMostConsuming() != null) {
                fillMostConsumingApp(mMainStatsModel.getFavoriteApp().getMostConsuming(), mLlFavUsage, mIvFavUsage, mTvFavUsage, mTvSpendTimeUsage, mTvOpensUsage, mTvStatusUsage);
            } else {
                mLlFavUsage.setVisibility(View.GONE);
            }
            if (mMainStatsModel.getFavoriteApp().getMostAccessed() != null) {
                mLlFavOpens.setVisibility(View.VISIBLE);
                mTvDescCons.setText(getString(R.string.most_consuming));
                fillMostConsumingApp(mMainStatsModel.getFavoriteApp().getMostAccessed(), mLlFavOpens, mIvFavOpens, mTvFavOpens, mTvSpendTimeOpens, mTvOpensOpens, mTvStatusOpens);
                mLlFavUsageStatusOpens.setVisibility(View.GONE);
            } else {
                mLlFavOpens.setVisibility(View.GONE);
                mTvDescCons.setText(getString(R.string.most_accessed_consuming));
                mLlFavUsageStatusOpens.setVisibility(View.VISIBLE);
            }
        } else {
            // With no favorite app data, both cards are hidden.
            mLlFavUsage.setVisibility(View.GONE);
            mLlFavOpens.setVisibility(View.GONE);
        }
    }

    private void setDefaultImage(final ImageView imageView) {
        // Loads only while attached, since Glide.with needs a live activity.
        if (isAdded()) {
            Glide.with(getActivity())
                    .load(R.drawable.arc_logo)
                    .apply(RequestOptions.overrideOf(getResources().getDimensionPixelSize(R.dimen.favorite_image), getResources().getDimensionPixelSize(R.dimen.favorite_image)))
                    .into(imageView);
        }
    }

    /**
     * Fills one favorite-app card; called for both the most consuming and the most accessed app,
     * each time with that card's own views.
     */
    private void fillMostConsumingApp(MostConsumingModel consumingApp, LinearLayout linearLayout, final ImageView imageView, TextView favTitle, TextView spendTime, TextView usage, TextView status) {
        linearLayout.setVisibility(View.VISIBLE);
        if (consumingApp.getAppIcon() != null) {
            // The icon is loaded into a square the size of the favorite_image dimension; a missing
            // icon falls back to the default logo.
            Glide.with(getActivity())
                    .load(consumingApp.getAppIcon())
                    .apply(RequestOptions.overrideOf(getResources().getDimensionPixelSize(R.dimen.favorite_image), getResources().getDimensionPixelSize(R.dimen.favorite_image)))
                    .into(imageView);
        } else {
            setDefaultImage(imageView);

        }
        if (consumingApp.getAppName() != null) {
            favTitle.setText(consumingApp.getAppName());
        }
        // Average opens use "#0.0", so 3 shows "3.0" and 2.36 shows "2.4".
        spendTime.setText(Util.convertMillisecondsInMinutes((long) consumingApp.getAvgUsage()) + " " + getString(R.string.min_day));
        usage.setText(decimalFormat.format(consumingApp.getAvgOpens()) + " " + getString(R.string.times_day));
        // Status text and color are set only when getAppStatus() is non-null; otherwise the view
        // keeps its previous content.
        if (consumingApp.getAppStatus() != null) {
            try {
                // Color.parseColor throws on a malformed or null string; the catch falls back to
                // the default status color, applied only while attached.
                status.setTextColor(Color.parseColor(consumingApp.getStatusColor()));
            } catch (Exception e) {
                if (isAdded()) {
                    status.setTextColor(ContextCompat.getColor(getActivity(), R.color.default_color_status_usage));
                }
            }
            status.setText(consumingApp.getUsageStatus());
        }
    }

    private void findViews(View view) {
    }
}
