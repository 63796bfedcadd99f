/*
 * Shows the home statistics screen: a score gauge, a two-line usage chart comparing "you" with
 * "others", average social-media minutes, unlock counts, favourite-app rows, and trial, tips and
 * disable banners. loadStats sends the stats request with the shared subscriber. handleResponse
 * routes each reply by request type, stores the MainStatsModel in stats and calls bindStats, which
 * fills each section or shows its placeholder. Chart taps go to onValueSelected, which reads the
 * same stats to show one day's averages. The share button takes a SessionManager access lock,
 * posts a share request and releases the lock when the reply comes; event-bus events and the close
 * icon recompute banner visibility.
 */
package com.zenratec.antisocial_personal.ui.fragment.main;

import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.common.eventbus.Subscribe;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.bus.BusProvider;
import com.zenratec.antisocial_personal.logic.bus.event.AccessChangedEvent;
import com.zenratec.antisocial_personal.logic.bus.event.BaseEvent;
import com.zenratec.antisocial_personal.logic.bus.event.SettingsChangedEvent;
import com.zenratec.antisocial_personal.logic.bus.event.StatusChangedEvent;
import com.zenratec.antisocial_personal.logic.model.ShareModel;
import com.zenratec.antisocial_personal.logic.model.main_stats.MainStatsModel;
import com.zenratec.antisocial_personal.logic.model.main_stats.MostConsumingModel;
import com.zenratec.antisocial_personal.logic.model.main_stats.UsageModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.activity.BaseActivity;
import com.zenratec.antisocial_personal.ui.dialog.ChooseShareDialog;
import com.zenratec.antisocial_personal.ui.dialog.EnableAppDialog;
import com.zenratec.antisocial_personal.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.ui.view.TextProgressUnlock;
import com.zenratec.antisocial_personal.ui.view.UserDigitProgressBar;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.formater.DateAxisFormatter;
import com.zenratec.antisocial_personal.util.formater.DurationAxisFormatter;
import com.zenratec.antisocial_personal.util.session.SessionManager;

import okhttp3.ResponseBody;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

import rx.Subscriber;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnChartValueSelectedListener {

    @Bind(R.id.chart1) LineChart mChart;

    @Bind(R.id.pb_score) UserDigitProgressBar mPbScore;

    @Bind(R.id.tv_desc_score) TextView mTvDescScore;
    @Bind(R.id.tv_score_number) TextView mtvScoreNumber;

    /**
     * The unlock rows are driven by animateUnlock, which feeds setNeedDigit a running count and
     * the larger of the two unlock totals.
     */
    @Bind(R.id.tv_unlock_you) TextProgressUnlock mTvUnlockYou;
    @Bind(R.id.tv_unlock_others) TextProgressUnlock mTvUnlockOther;
    @Bind(R.id.tv_average_you) TextView mTvAverageYou;
    @Bind(R.id.tv_average_other) TextView mTvAverageOther;
    @Bind(R.id.tv_min_you) TextView mTvMinYou;
    @Bind(R.id.tv_min_other) TextView mTvMinOther;
    @Bind(R.id.ll_score) LinearLayout mLlScore;

    @Bind(R.id.ll_fav_usage) LinearLayout mLlFavUsage;
    @Bind(R.id.iv_favorite_app_usage) ImageView mIvFavUsage;
    @Bind(R.id.tv_favorite_app_usage) TextView mTvFavUsage;
    @Bind(R.id.tv_spend_time_usage) TextView mTvSpendTimeUsage;
    @Bind(R.id.tv_opens_usage) TextView mTvOpensUsage;
    @Bind(R.id.tv_status_usage) TextView mTvStatusUsage;

    @Bind(R.id.ll_fav_opens) LinearLayout mLlFavOpens;
    @Bind(R.id.iv_favorite_app_opens) ImageView mIvFavOpens;
    @Bind(R.id.tv_favorite_app_opens) TextView mTvFavOpens;
    @Bind(R.id.tv_spend_time_opens) TextView mTvSpendTimeOpens;
    @Bind(R.id.tv_opens_opens) TextView mTvOpensOpens;
    @Bind(R.id.tv_status_opens) TextView mTvStatusOpens;

    @Bind(R.id.tv_desc_cons) TextView mTvDescCons;

    @Bind(R.id.srl_home) SwipeRefreshLayout mSrl;
    @Bind(R.id.tv_desc_usage) TextView mTvDescUsage;

    @Bind(R.id.ll_with_progress) LinearLayoutWithProgress mLlWithProgress;

    /**
     * Besides marking the disable banner, this field's null state tells updateTipsVisibility
     * whether the views are bound.
     */
    @Bind(R.id.ll_disable_app) LinearLayout mLlDisable;

    @Bind(R.id.ll_trial_app) LinearLayout mLlTrial;
    @Bind(R.id.tv_trial_count) TextView mTvTrial;

    @Bind(R.id.ll_tip) LinearLayout mLlTips;
    @Bind(R.id.tv_time_saving_tips) TextView mTvTips;

    @Bind(R.id.ll_usage) LinearLayout mLlUsage;
    @Bind(R.id.ll_unlock) LinearLayout mLlUnlock;

    /**
     * Each placeholder layout pairs with a content layout. bindStats shows one and hides the
     * other, depending on whether that section's data came back.
     */
    @Bind(R.id.ll_usage_placeholder) LinearLayout mLlUsagePlaceHolder;
    @Bind(R.id.ll_score_placeholder) LinearLayout mLlScorePlaceHolder;
    @Bind(R.id.ll_unlock_placeholder) LinearLayout mLlUnlockPlaceHolder;
    @Bind(R.id.ll_avg_social) LinearLayout mLlAvgSocial;
    @Bind(R.id.ll_avg_social_holder) LinearLayout mLlAvgSocialHolder;

    @Bind(R.id.tv_desc_placeholder_score) TextView mTvDescPlaceholderScore;
    @Bind(R.id.tv_share) TextView mTvShare;
    @Bind(R.id.ll_fav_usage_status_opens) LinearLayout mLlFavUsageStatusOpens;

    /**
     * Formats the day appended to the usage heading; for example, 5 March becomes "05/03".
     * Locale.US keeps Western digits whatever the device locale is.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM", Locale.US);
    /**
     * Created in initChart. bindStats gives it the usage list before each draw, so the x-axis
     * indices line up with the days.
     */
    private DateAxisFormatter xAxisFormatter;

    private Typeface typeface;
    private String valueData;
    /**
     * Passed to AppUtils.scaleChart, together with the largest plotted value, each time
     * drawUsageChart runs.
     */
    private int chartDigits = 6;
    /**
     * Formats average opens with one decimal; for example, 3.46 becomes "3.5" and 0.04 becomes
     * "0.0".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.0");

    /**
     * Stays null until a stats reply with data arrives. setMenuVisibility uses it to choose
     * between fetching stats and replaying the animations.
     */
    private MainStatsModel stats;

    /**
     * Holds the most recent stats request so that onDestroyView can cancel it.
     */
    private Call<ResponseBody> statsCall;
    private Call<ResponseBody> shareCall;

    /**
     * Sent as the days query parameter. With 7 days, the chart entries run from x 0 to 6, and 6 is
     * the x that handleResponse highlights.
     */
    private int days = 7;
    /**
     * One second for counters, gauges, unlock bars and the chart reveal; animateCountSlow uses a
     * third of it.
     */
    private int animDuration = 1000;

    private EnableAppDialog enableAppDialog;

    /**
     * Must run after binding, because mSrl is set only by ButterKnife.bind.
     */
    private void initRefresh() {
        mSrl.setOnRefreshListener(this);
    }

    /**
     * Sets no arguments, so loadStats finds getArguments null and leaves valueData unset.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Filled with headers once in onCreate, then passed unchanged to every stats and share
     * request.
     */
    HashMap<String, String> requestParams = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the headers are ready by the first loadStats.
        RequestHeaders.addHeaders(requestParams, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to come first because every later step touches bound views. The bus
        // registration is undone in onDestroyView.
        ButterKnife.bind(this, layout);
        BusProvider.getBus().register(this);

        initRefresh();

        // initChart reads assets and resources from the activity, which requires the fragment to
        // be attached.
        if (isAdded()) {
            initChart();
        }

        // onDestroyView unsubscribes the shared subscriber, and an RxJava Subscriber stays
        // unsubscribed after that. A recreated view therefore needs a new subscriber before
        // loadStats hands it to ApiClient.
        if (subscriber.isUnsubscribed()) {
            subscriber = createSubscriber();
        }

        // Every new view hierarchy starts a fresh stats request instead of rebinding cached stats.
        loadStats();

        return layout;
    }

    /**
     * When the page becomes visible while attached, shows the stats title and selects tab 0 on a
     * BaseActivity. It then either fetches stats, if none are cached, or replays the animations
     * over the cached ones. The last two conditions split on stats, so only one of them runs per
     * call.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);

        if (isAdded() && visible) {
            showMessage(getString(R.string.main_stats));

            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).setSelectedTab(0);
            }

        }

        if (isAdded() && visible && stats == null) {
            loadStats();
        }

        if (isAdded() && visible && stats != null) {
            animateStats();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown unregisters from the bus so no further events arrive, gives back any share
        // access lock, cancels the pending stats call and stops the subscriber from delivering
        // more replies.
        BusProvider.getBus().unregister(this);
        releaseAccessLock();

        if (statsCall != null)
            statsCall.cancel();

        subscriber.unsubscribe();
    }

    Subscriber<com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse> subscriber = createSubscriber();

    /**
     * Only onNext does work: each ApiResponse goes to handleResponse, which picks the branch from
     * its request type.
     */
    private Subscriber<com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse> createSubscriber() {
        return new Subscriber<com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse response) {
                    handleResponse(response);
                }
            };
    }

    /**
     * Request type 11 comes from loadStats and onRefresh, and 43 comes from share. Within each
     * type, the status code picks the outcome: 1000 stores the data, 1001 opens
     * CheckInternetDialog, 1003 shows the reply's error message, 1004 shows the server error and
     * any other code shows the unknown error. Whatever the type, the swipe spinner and the
     * progress overlay are hidden at the end.
     */
    private void handleResponse(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse response) {
        switch (response.getRequestType()) {

            case 11:
                switch (response.getStatusCode()) {
                    case 1000:
                        // stats is replaced even when the reply carries no data. Binding and
                        // saving the trial days happen only for non-null data on an attached
                        // fragment.
                        stats = (MainStatsModel) response.getData();
                        if (stats != null && isAdded()) {
                            bindStats();
                            PreferenceStore.setDaysTillTrialEnd(stats.getDaysTillTrialEnd());
                        }
                        // Selects x 6 in data set 1, the "others" line that drawUsageChart adds
                        // second; with days at 7, that is the last day. This highlight call
                        // notifies the chart's selection listener, so onValueSelected fills in the
                        // daily averages for that day.
                        mChart.highlightValue(6f, 1);
                        break;

                    case 1001:
                        if (isAdded())
                            new CheckInternetDialog().show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
                        break;

                    case 1003:
                        if (isAdded())
                            AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                        break;

                    case 1004:
                        if (isAdded())
                            AppUtils.showServerError(getActivity());
                        break;

                    default:
                        if (isAdded())
                            AppUtils.showUnknownError(getActivity());
                        break;

                }
                break;

            case 43:
                // The lock taken by share is released before the status is checked, so every share
                // reply returns it.
                releaseAccessLock();
                switch (response.getStatusCode()) {
                    case 1000:
                        // Kept in a field. The choose-share dialog opens only when the attached
                        // fragment receives a model that has an image.
                        shareModel = (ShareModel) response.getData();

                        if (isAdded() && shareModel != null && shareModel.getImage() != null) {
                                ChooseShareDialog.newInstance(shareModel).show(getActivity().getSupportFragmentManager(),
                                        ChooseShareDialog.class.getName());
                        }
                        break;

                    case 1001:
                        if (isAdded())
                            new CheckInternetDialog().show(getActivity().getSupportFragmentManager(),
                                    CheckInternetDialog.class.getName());
                        break;

                    case 1003:
                        if (isAdded())
                            AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                        break;

                    case 1004:
                        if (isAdded())
                            AppUtils.showServerError(getActivity());
                        break;

                    default:
                        if (isAdded())
                            AppUtils.showUnknownError(getActivity());
                        break;
                }
                break;

            case 44:
                switch (response.getStatusCode()) {
                    case 1000:
                        ResponseBody apiResponse = (ResponseBody) response.getData();

                        if (isAdded() && apiResponse != null) {
                            BitmapFactory.decodeStream(apiResponse.byteStream());
                        }

                        break;
                    case 1001:
                        if (isAdded()) {
                            CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                            // Adds the dialog through a transaction committed with
                            // commitAllowingStateLoss, which does not throw if the activity has
                            // already saved its state.
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.add(checkInternetDialog, checkInternetDialog.getClass().getName());
                            transaction.commitAllowingStateLoss();
                        }
                        break;

                    case 1003:
                        if (isAdded())
                            AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                        break;

                    case 1004:
                        if (isAdded())
                            AppUtils.showServerError(getActivity());
                        break;

                    default:
                        if (isAdded())
                            AppUtils.showUnknownError(getActivity());
                        break;
                }
                break;
        }

        // Runs after every request type, including unmatched ones, so the refresh and loading
        // indicators stop once any reply is handled.
        mSrl.setRefreshing(false);
        mLlWithProgress.setProgressVisible(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Chart x values are indices into stats.getUsages(), as set by drawUsageChart, so the selected
     * entry's x picks that day's UsageModel; the size check skips an x past the end of the list.
     * Values are integer-divided into minutes: 150000 gives 2, while anything under 60000 gives 0
     * and is shown as "< 1", because animateCountSlow does nothing when from equals to.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (mChart != null && stats != null && stats.getUsages() != null) {
            if (stats.getUsages().size() > (int) e.getX()) {
                int you = (int) stats.getUsages().get((int) e.getX()).getYou() / 60000;
                int others = (int) stats.getUsages().get((int) e.getX()).getOthers() / 60000;

                if (you > 0) {
                    animateCountSlow(mTvAverageYou, 0, you);
                } else {
                    mTvAverageYou.setText("< 1");
                }

                if (others > 0) {
                    animateCountSlow(mTvAverageOther, 0, others);
                } else {
                    mTvAverageOther.setText("< 1");
                }

                // Appends the selected day, in dd/MM form, to the usage heading.
                if (isAdded())
                    mTvDescUsage.setText(getString(R.string.text_tv_desc_usage).concat(" ")
                            .concat(dateFormat.format(stats.getUsages().get((int) e.getX()).getDate())));
            }
        }
    }

    /**
     * Deselecting leaves the averages and the heading at the last selected day.
     */
    @Override
    public void onNothingSelected() {

    }

    /**
     * Sends the same days, device_id and tz query as loadStats, but without the progress overlay;
     * handleResponse clears the spinner. If the fragment is detached, the spinner stops at once,
     * since no request is sent.
     */
    @Override
    public void onRefresh() {
        if (isAdded()) {
            statsCall = new ApiClient().get(subscriber, 11,
                    MainStatsModel.class,
                    "https://api.stats-service.example/api/stats/main/".concat("?")
                            .concat("days").concat("=").concat(String.valueOf(days)).concat("&")
                            .concat("device_id").concat("=").concat(AppUtils.getDeviceId(getActivity())).concat("&")
                            .concat("tz").concat("=").concat(String.valueOf(AppUtils.getTimezoneOffset())),
                    requestParams);
        } else {
            mSrl.setRefreshing(false);
        }
    }

    private void initChart() {
        // One typeface loaded from assets is shared by the legend, both axes and the chart values.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_open_sans));

        mChart.setOnChartValueSelectedListener(this);
        mChart.setDescription("");
        mChart.setNoDataTextDescription(getString(R.string.you_need_to_provide));

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // In the library's range of 0 up to, but not including, 1, a higher coefficient lets a
        // drag keep its momentum longer.
        mChart.setDragDecelerationFrictionCoef(0.9f);

        // enable dragging, disable scaling
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDrawGridBackground(false);
        // Dragging does not move the highlight, so the shown day changes only on a tap.
        mChart.setHighlightPerDragEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);

        // set an alternative background color
        mChart.setBackgroundColor(Color.TRANSPARENT);

        // Reveals the chart from left to right over animDuration; bindStats and animateStats run
        // this reveal again.
        mChart.animateX(animDuration);

        Legend legend = mChart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTypeface(typeface);
        legend.setTextSize(15f);
        legend.setTextColor(Color.WHITE);
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
        legend.setYOffset(11f);

        xAxisFormatter = new DateAxisFormatter();
        XAxis xAxis = mChart.getXAxis();
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.axis_chart));
        xAxis.setGridColor(ContextCompat.getColor(getActivity(), R.color.axis_chart));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setYOffset(5f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.axis_chart));
        leftAxis.setGridColor(ContextCompat.getColor(getActivity(), R.color.axis_chart));
        // Labels left-axis values with DurationAxisFormatter, starting from 0. Forcing 7 labels
        // spaces them evenly across the range.
        leftAxis.setValueFormatter(new DurationAxisFormatter(getContext()));
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(7, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(false);

        // Only the left axis carries labels and grid lines.
        mChart.getAxisRight().setEnabled(false);
        mChart.setExtraBottomOffset(10f);
    }

    /**
     * Builds two series, "you" and "others", with the list index as x. For entries {you 120000,
     * others 300000} and {you 600000, others 90000}, the points are (0,120000),(1,600000) and
     * (0,300000),(1,90000). The maximum, 600000, goes to AppUtils.scaleChart before the data is
     * set.
     */
    private void drawUsageChart(List<UsageModel> entries) {
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        ArrayList<Entry> studyTotal = new ArrayList<Entry>();

        float maxValue = 0f;

        for (int i = 0; i < entries.size(); i++) {
            yValues.add(new Entry(i, entries.get(i).getYou()));
            studyTotal.add(new Entry(i, entries.get(i).getOthers()));

            if (maxValue < entries.get(i).getYou()) {
                maxValue = entries.get(i).getYou();
            }
            if (maxValue < entries.get(i).getOthers()) {
                maxValue = entries.get(i).getOthers();
            }
        }

        AppUtils.scaleChart(maxValue, chartDigits, mChart);

        List<ILineDataSet> dataSets = new ArrayList<>();

        // Clearing removes the previous data and highlight before the new sets are attached.
        mChart.clear();

        // "You" is added first and "others" second, so their data-set indices are 0 and 1;
        // handleResponse relies on this when it highlights set 1.
        if (yValues.size() > 0)
            dataSets.add(createDataSet(yValues, ContextCompat.getColor(getActivity(), R.color.your_color), getString(R.string.you_big)));

        if (studyTotal.size() > 0)
            dataSets.add(createDataSet(studyTotal, ContextCompat.getColor(getActivity(), R.color.other_color), getString(R.string.other_big)));

        LineData data = new LineData(dataSets);
        data.setValueTypeface(typeface);
        data.setValueTextSize(9f);
        // Points are drawn without value labels; the daily figures appear in the average text
        // views instead.
        data.setDrawValues(false);

        mChart.setData(data);
        mChart.invalidate();
    }

    /**
     * Counts the text from from to to over animDuration, writing the animated Integer on each
     * frame. When from equals to, nothing happens and the text is left as it was, which is why
     * callers write "< 1" themselves for a zero count.
     */
    private void animateCount(TextView textView, int from, int to) {
        if (from != to) {
            final ValueAnimator animator = new ValueAnimator();
            animator.setObjectValues(from, to);
            animator.setDuration(animDuration);
            animator.addUpdateListener(animation ->
                    textView.setText(String.valueOf(((Integer) animation.getAnimatedValue()).intValue())));
            animator.start();
        }
    }

    private void animateCountSlow(TextView textView, int from, int to) {
        if (from != to) {
            final ValueAnimator animator = new ValueAnimator();
            animator.setObjectValues(from, to);
            // Integer division gives 333 ms with animDuration at 1000.
            animator.setDuration(animDuration / 3);
            animator.addUpdateListener(animation ->
                    textView.setText(String.valueOf(((Integer) animation.getAnimatedValue()).intValue())));
            animator.start();
        }
    }

    /**
     * Animates the first argument of setNeedDigit from 0 up to from and passes to unchanged as the
     * second. With unlocks of you 40 and others 25, the maximum is 40, so one view counts 0 to 40
     * against 40 and the other counts 0 to 25 against 40. A from of 0 or less starts no animation.
     */
    private void animateUnlock(TextProgressUnlock textView, int from, int to) {
        if (from > 0) {
            final ValueAnimator animator = new ValueAnimator();
            animator.setObjectValues(0, from);
            animator.setDuration(animDuration);
            animator.addUpdateListener(animation ->
                    textView.setNeedDigit((Integer) animation.getAnimatedValue(), to));
            animator.start();
        }
    }

    /**
     * The bar's maximum is fixed at 100, so to is read as a score out of 100. A score of 0 or less
     * just resets the bar, with no animation.
     */
    private void animateProgress(UserDigitProgressBar view, int to) {
        if (to > 0) {
            view.setProgress(0);
            view.setMax(100);

            final ValueAnimator animator = new ValueAnimator();
            animator.setObjectValues(0, to);
            animator.setDuration(animDuration);
            animator.addUpdateListener(animation ->
                    view.setProgress(((Integer) animation.getAnimatedValue()).intValue()));
            animator.start();
        } else {
            view.setProgress(0);
        }
    }

    /**
     * Prepares the screen for a fresh load. It sets the unlock bar colours, reads VALUE_DATA from
     * the arguments, and, when attached, shows the progress overlay and sends the stats request.
     * It then hides the trial banner, shows the share link only when a non-empty share text is
     * stored, shows the score section until bindStats decides, and recomputes the banners. It
     * touches bound views, so it must run after ButterKnife.bind.
     */
    public void loadStats() {
        mTvUnlockYou.setBackColor(R.color.your_color);

        mTvUnlockOther.setBackColor(R.color.other_color);

        if (getArguments() != null)
            valueData = getArguments().getString("VALUE_DATA");

        if (isAdded()) {
            mLlWithProgress.setProgressVisible(true);

            statsCall = new com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient().get(subscriber, 11,
                    MainStatsModel.class,
                    "https://api.stats-service.example/api/stats/main/".concat("?")
                            .concat("days").concat("=").concat(String.valueOf(days)).concat("&")
                            .concat("device_id").concat("=").concat(AppUtils.getDeviceId(getActivity())).concat("&")
                            .concat("tz").concat("=").concat(String.valueOf(AppUtils.getTimezoneOffset())),
                    requestParams);
        }

        mLlTrial.setVisibility(View.GONE);

        if (com.zenratec.antisocial_personal.util.PreferenceStore.getShareText() != null && !com.zenratec.antisocial_personal.util.PreferenceStore.getShareText().isEmpty())
            mTvShare.setVisibility(View.VISIBLE);
        else
            mTvShare.setVisibility(View.GONE);

        mLlScore.setVisibility(View.VISIBLE);
        mLlScorePlaceHolder.setVisibility(View.GONE);

        updateTipsVisibility();
    }

    /**
     * Replays the animations from the cached stats without rebinding text or visibility;
     * setMenuVisibility calls it only when stats is non-null.
     */
    private void animateStats() {
        if (stats.getUserScore() != null && stats.getUserScore().getScore() != null)
            animateProgress(mPbScore, stats.getUserScore().getScore());

        mChart.animateX(animDuration);

        if (stats.getSocialMedia() != null && stats.getSocialMedia().getYouMinutes() != null) {
            int you = (int) (stats.getSocialMedia().getYouMinutes() / 60f);
            if (you != 0) {
                animateCount(mTvMinYou, 0, you);
            }

            int other = (int) (stats.getSocialMedia().getOtherMinutes() / 60f);
            if (other != 0) {
                animateCount(mTvMinOther, 0, other);
            }
        }

        // The larger of the two unlock counts is the shared scale for both bars, as in bindStats.
        if (stats.getUnlocks() != null && stats.getUnlocks().getYou() != null) {
            float maxValue = stats.getUnlocks().getYou() > stats.getUnlocks().getOthers() ? stats.getUnlocks().getYou() : stats.getUnlocks().getOthers();
            animateUnlock(mTvUnlockYou, stats.getUnlocks().getYou(), (int) maxValue);
            animateUnlock(mTvUnlockOther, (int) stats.getUnlocks().getOthers(), (int) maxValue);
        }
    }

    /**
     * Fills each section or swaps in its placeholder. It expects non-null stats on an attached
     * fragment, which handleResponse checks before calling it.
     */
    private void bindStats() {
        // The trial text picks its suffix by the days left: 3 gives the count 3 followed by
        // days_left, exactly 1 uses day_left, and 0 or less shows ends_today.
        if (stats.getDaysTillTrialEnd() > 1) {
            mTvTrial.setText(getString(R.string.trial_version).concat("" + "  ("
                    + stats.getDaysTillTrialEnd() + " " + getString(R.string.days_left) + ")"));
        } else if (stats.getDaysTillTrialEnd() == 1) {
            mTvTrial.setText(getString(R.string.trial_version).concat("" + "  ("
                    + stats.getDaysTillTrialEnd() + " " + getString(R.string.day_left) + ")"));
        } else {
            mTvTrial.setText(getString(R.string.trial_version).concat("" + "  ("
                    + getString(R.string.ends_today) + ")"));
        }
        if (stats.getTipOfTheDay() != null)
            mTvTips.setText(stats.getTipOfTheDay());

        // The score shows only when fewer than 14 trial days are left and a score is present. At
        // 20 days, or with no score, the placeholder shows.
        if (stats.getDaysTillTrialEnd() < 14 && stats.getUserScore() != null && stats.getUserScore().getScore() != null) {
            mLlScore.setVisibility(View.VISIBLE);
            mLlScorePlaceHolder.setVisibility(View.GONE);
            if (stats.getUserScore().getDescription() != null)
                mTvDescScore.setText(stats.getUserScore().getDescription());

            mtvScoreNumber.setText(String.valueOf(stats.getUserScore().getScore()));
            animateProgress(mPbScore, stats.getUserScore().getScore());
        } else {
            mLlScore.setVisibility(View.GONE);
            mLlScorePlaceHolder.setVisibility(View.VISIBLE);
        }

        // The formatter must receive the usages before drawing so the x-axis labels match the
        // points. An empty or missing list shows the placeholder.
        if (stats.getUsages() != null && stats.getUsages().size() > 0) {
            mLlUsage.setVisibility(View.VISIBLE);
            mLlUsagePlaceHolder.setVisibility(View.GONE);
            xAxisFormatter.setData(stats.getUsages());
            drawUsageChart(stats.getUsages());

        } else {
            mLlUsage.setVisibility(View.GONE);
            mLlUsagePlaceHolder.setVisibility(View.VISIBLE);
        }

        mChart.animateX(animDuration);

        if (stats.getSocialMedia() != null && stats.getSocialMedia().getYouMinutes() != null) {
            mLlAvgSocial.setVisibility(View.VISIBLE);
            mLlAvgSocialHolder.setVisibility(View.GONE);

            // Milliseconds to whole minutes: anything under a minute gives 0, shown as "< 1".
            int you = (int) (stats.getSocialMedia().getYouMinutes() / 60000f);
            if (you != 0) {
                animateCount(mTvMinYou, 0, you);
            } else {
                mTvMinYou.setText("< 1");
            }

            int other = (int) (stats.getSocialMedia().getOtherMinutes() / 60000f);
            if (other != 0) {
                animateCount(mTvMinOther, 0, other);
            } else {
                mTvMinOther.setText("< 1");
            }
        } else {
            mLlAvgSocial.setVisibility(View.GONE);
            mLlAvgSocialHolder.setVisibility(View.VISIBLE);
        }

        // With no unlock data, the placeholder replaces the unlock section.
        if (stats.getUnlocks() != null && stats.getUnlocks().getYou() != null) {
            float maxValue = stats.getUnlocks().getYou() > stats.getUnlocks().getOthers() ? stats.getUnlocks().getYou() : stats.getUnlocks().getOthers();
            animateUnlock(mTvUnlockYou, stats.getUnlocks().getYou(), (int) maxValue);
            animateUnlock(mTvUnlockOther, (int) stats.getUnlocks().getOthers(), (int) maxValue);

            mLlUnlock.setVisibility(View.VISIBLE);
            mLlUnlockPlaceHolder.setVisibility(View.GONE);

        } else {
            mLlUnlock.setVisibility(View.GONE);
            mLlUnlockPlaceHolder.setVisibility(View.VISIBLE);
        }

        // The usage-favourite row is filled when its app is present. When the opens app is
        // present, its row is filled and the combined status-opens layout is hidden. Otherwise
        // that row is hidden, the heading switches to most_accessed_consuming and the combined
        // layout is shown. With no favourite data, both rows are hidden.
        if (stats.getFavoriteApp() != null) {
            if (stats.getFavoriteApp().getUsageApp() != null) {
                bindFavorite(stats.getFavoriteApp().getUsageApp(), mLlFavUsage, mIvFavUsage, mTvFavUsage, mTvSpendTimeUsage, mTvOpensUsage,
                        mTvStatusUsage);

            } else {
                mLlFavUsage.setVisibility(View.GONE);
            }

            if (stats.getFavoriteApp().getOpensApp() != null) {
                mLlFavOpens.setVisibility(View.VISIBLE);
                mTvDescCons.setText(getString(R.string.most_consuming));
                bindFavorite(stats.getFavoriteApp().getOpensApp(), mLlFavOpens, mIvFavOpens, mTvFavOpens, mTvSpendTimeOpens, mTvOpensOpens,
                        mTvStatusOpens);
                mLlFavUsageStatusOpens.setVisibility(View.GONE);
            } else {
                mLlFavOpens.setVisibility(View.GONE);
                mTvDescCons.setText(getString(R.string.most_accessed_consuming));
                mLlFavUsageStatusOpens.setVisibility(View.VISIBLE);
            }
        } else {
            mLlFavUsage.setVisibility(View.GONE);
            mLlFavOpens.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the bundled logo into the icon, at the favourite image size, when no app icon was
     * given.
     */
    private void loadPlaceholder(ImageView ivIcon) {
        if (isAdded()) {
            Glide.with(getActivity()).load(R.drawable.arc_logo)
                    .override(getResources().getDimensionPixelSize(R.dimen.favorite_image),
                            getResources().getDimensionPixelSize(R.dimen.favorite_image))
                    .into(ivIcon);
        }
    }

    /**
     * Makes the row visible, loads the app icon through Glide or the logo placeholder, and writes
     * the name, average use and average opens per day. The name is left unchanged when null. The
     * status colour and text are set only when an app status is present.
     */
    private void bindFavorite(MostConsumingModel mostConsuming, LinearLayout layout, ImageView ivIcon, TextView tvName,
                              TextView tvSpend, TextView tvOpens, TextView tvStatus) {
        layout.setVisibility(View.VISIBLE);
        if (mostConsuming.getAppIcon() != null) {
            Glide.with(getActivity()).load(mostConsuming.getAppIcon())
                    .override(getResources().getDimensionPixelSize(R.dimen.favorite_image),
                            getResources().getDimensionPixelSize(R.dimen.favorite_image))
                    .into(ivIcon);
        } else {
            loadPlaceholder(ivIcon);
        }

        if (mostConsuming.getAppName() != null) {
            tvName.setText(mostConsuming.getAppName());
        }

        // Average use is cast to long, formatted by AppUtils.formatDuration and followed by the
        // per-day unit.
        tvSpend.setText(AppUtils.formatDuration((long) mostConsuming.getAvgUsage())
                .concat(" ").concat(getString(R.string.min_day)));
        tvOpens.setText(decimalFormat.format(mostConsuming.getAvgOpens())
                .concat(" ").concat(getString(R.string.times_day)));

        if (mostConsuming.getAppStatus() != null) {
            try {
                // Color.parseColor throws for a colour string it cannot read, and the catch then
                // falls back to the default status colour.
                tvStatus.setTextColor(Color.parseColor(mostConsuming.getStatusColor()));
            } catch (Exception e) {
                if (isAdded())
                    tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.default_color_status_usage));
            }
            tvStatus.setText(mostConsuming.getUsageStatus());
        }
    }

    /**
     * Reuses one dialog instance and shows it again only when it is not added, so repeated taps
     * do not stack dialogs.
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

    @OnClick(R.id.iv_close)
    protected void clickCloseTips() {
        // Persisting the flag keeps the tips hidden on later loads and events, since
        // updateTipsVisibility reads it.
        com.zenratec.antisocial_personal.util.PreferenceStore.setTipsVisible(false);

        mLlTips.setVisibility(View.GONE);
    }

    /**
     * Guava EventBus delivers every event whose type matches the parameter, so every BaseEvent
     * subtype arrives here. Only status, settings and access changes recompute the banners.
     */
    @Subscribe
    public void onEventReceived(BaseEvent event) {
        if (event instanceof StatusChangedEvent || event instanceof SettingsChangedEvent || event instanceof AccessChangedEvent)
            updateTipsVisibility();

    }

    /**
     * Each line is a cubic curve with no point circles. The highlight line takes the series
     * colour, and only its vertical part is drawn.
     */
    private LineDataSet createDataSet(ArrayList<Entry> entries, int color, String name) {
        LineDataSet set = new LineDataSet(entries, name);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setCubicIntensity(0.2f);
        set.setDrawCircles(false);
        set.setLineWidth(1.8f);
        set.setCircleRadius(4f);
        set.setCircleColor(color);
        set.setHighLightColor(color);
        set.setColor(color);
        set.setFillColor(color);
        set.setFillAlpha(100);
        set.setDrawHorizontalHighlightIndicator(false);
        // fill line sits slightly below the x-axis
        set.setFillFormatter((ILineDataSet dataSet, LineDataProvider dataProvider) -> -10f);
        return set;
    }

    /**
     * Takes the access lock before posting. handleResponse releases it on the type 43 reply, and
     * onDestroyView releases it if the view is destroyed first.
     */
    @OnClick(R.id.tv_share)
    protected void share() {
        requestAccess();

        shareCall = ApiClient.getInstance().post(subscriber, 43,
                ShareModel.class,
                "https://api.stats-service.example/api/report/share/",
                requestParams);
    }

    private ShareModel shareModel;

    /**
     * Banner priority: a stored disable code of 10006 shows the disable row and hides the tips.
     * Otherwise, the tips show only if both the visible and allowed flags are set. In every case,
     * the trial banner is hidden.
     */
    private void updateTipsVisibility() {
        // mLlDisable is null before binding and after unbind, so events that arrive at those times
        // change nothing.
        if (mLlDisable != null) {
            mLlTrial.setVisibility(View.GONE);
            if (com.zenratec.antisocial_personal.util.PreferenceStore.getDisableCode() == 10006) {
                mLlDisable.setVisibility(View.VISIBLE);
                mLlTips.setVisibility(View.GONE);
            } else if (com.zenratec.antisocial_personal.util.PreferenceStore.isTipsVisible() &&
                    com.zenratec.antisocial_personal.util.PreferenceStore.isTipsAllowed()) {
                mLlDisable.setVisibility(View.GONE);
                mLlTips.setVisibility(View.VISIBLE);
            } else {
                mLlDisable.setVisibility(View.GONE);
                mLlTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing unless the fragment is attached and the lock is held, so calling it when no
     * lock was taken has no effect.
     */
    protected void releaseAccessLock() {
        if (isAdded()) {
            if (SessionManager.getInstance().hasAccess()) {
                SessionManager.getInstance().releaseAccess();
            }
        }
    }

    /**
     * Asks for access only if it is not already held.
     */
    protected void requestAccess() {
        if (!SessionManager.getInstance().hasAccess()) {
            SessionManager.getInstance().requestAccess(getActivity());
        }
    }
}
