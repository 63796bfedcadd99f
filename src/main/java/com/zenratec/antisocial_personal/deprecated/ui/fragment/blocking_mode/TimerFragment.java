/*
 * Shows a running countdown for timer blocking and lets the user send a new limit. getData takes
 * the remaining time from the LIMIT_TIME argument or, failing that, from the stored end time. It
 * then starts a Handler loop that lowers the time field by one step per step interval and redraws
 * the TimerView; at zero or below, the loop swaps in EditTimerFragment. editTime opens a
 * SetTimeDialog, setTimeLimit posts the new limit with request type 17, and subscriber stores mode
 * and end time on code 1000. The time field is shared by the countdown, the request and the reply
 * handler.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode;

import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.model.TimerModel;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.ComposeRequest;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitAnswer;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitWrapper;
import com.zenratec.antisocial_personal.deprecated.ui.dialog.SetTimeDialog;
import com.zenratec.antisocial_personal.deprecated.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.ui.global.views.TimerView;
import com.zenratec.antisocial_personal.deprecated.util.Constant;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.zenratec.antisocial_personal.deprecated.util.observable.SetTime;

import rx.Subscriber;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class TimerFragment extends BaseBlockingModeFragment implements View.OnClickListener, SetTime {

    @BindView(R.id.timer)
    TimerView mTimerView;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    @BindView(R.id.ll_with_progress)
    LinearLayoutWithProgress mLlProgress;

    private String mStringData;
    /**
     * Remaining milliseconds; zero means not yet known, which makes getData fall back to the
     * stored end time.
     */
    private long time;
    private SetTimeDialog mSetTimeDialog;
    HashMap<String, String> mapHeader = new HashMap<>();
    /**
     * Bound to the looper of the thread that creates the fragment and runs runnableCode there;
     * onDestroyView removes pending posts.
     */
    Handler handler = new Handler();

    public static TimerFragment newInstance() {
        return new TimerFragment();
    }

    /**
     * Limit in milliseconds, kept under LIMIT_TIME; EditTimerFragment passes the limit it has just
     * sent.
     */
    public static TimerFragment newInstance(long time) {
        TimerFragment timerFragment = new TimerFragment();
        Bundle args = new Bundle();
        args.putLong("LIMIT_TIME", time);
        timerFragment.setArguments(args);
        return timerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComposeRequest.fillHeader(mapHeader, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_timer, container, false);
        ButterKnife.bind(this, fragmentView);
        findViews(fragmentView);
        setListeners();
        getData();
        return fragmentView;
    }

    private void setListeners() {
        //do nothing
    }

    private void findViews(View baseView) {
        // do nothing
    }

    /**
     * Stops the countdown before the view goes away; without this, a pending tick would redraw a
     * view that is gone or swap fragments for a detached screen.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacks(runnableCode);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Each tick subtracts one step before checking, so the first redraw already shows one step
     * less. Example with a step of S and time 3S: the ticks show 2S and then S, and the third tick
     * reaches 0 and replaces the fragment.
     */
    private Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            time -= Constant.Time.MILLISECOND_IN_SECOND;
            if (time > 0) {
                mTimerView.setTime(time);
                handler.postDelayed(runnableCode, Constant.Time.MILLISECOND_IN_SECOND);
            } else {
                handler.removeCallbacks(runnableCode);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_blocking, EditTimerFragment.newInstance())
                        .commitAllowingStateLoss();
            }
        }
    };

    public void getData() {
        // Reads the argument only while time is still zero, so a view recreated for the same
        // fragment instance keeps the count reached so far instead of restarting from the
        // argument.
        if (getArguments() != null && time == 0) {
            time = getArguments().getLong("LIMIT_TIME");
        }
        // Covers the no-argument newInstance and a missing key, for which getLong returns 0.
        // Example: an end time 45000 ms after now gives 45000. A past end time gives a negative
        // value, and the first tick switches to EditTimerFragment.
        if (time == 0) {
            time = PrefsUtils.getEndTimerBlocking() - System.currentTimeMillis();
        }
        showRefreshBlockingMode(false);
        // post rather than postDelayed, so the first tick runs as soon as the main loop reaches
        // it.
        handler.post(runnableCode);
    }

    /**
     * Replaces the countdown value at once, so the next tick counts from the new limit before the
     * server answers. The limit is then posted with request type 17, using the headers filled in
     * onCreate.
     */
    @Override
    public void setTimeLimit(long time) {
        this.time = time;
        TimerModel timerModel = new TimerModel(time);
        HashMap<String, Object> mapBody = new HashMap<>();
        mapBody.put("blocking_obj", timerModel);
        mapBody.put("device_id", Util.getDeviceId(getActivity()));
        mLlProgress.showProgress(true);
        RetrofitWrapper retrofitWrapper = new RetrofitWrapper();
        String url = "https://api.blocking-service.example/api/user/block/".concat("timer").concat("/");
        retrofitWrapper.postRequest(subscriber, 17, ResponseBody.class, url, mapHeader, mapBody);
    }

    /**
     * Returns early when clickValidator reports no connection; a single SetTimeDialog is reused
     * and shown only while not already added.
     */
    @OnClick
    protected void editTime() {
        if (!clickValidator.isConnected()) {
            return;
        }
        if (mSetTimeDialog == null) {
            mSetTimeDialog = SetTimeDialog.newInstance();
        }
        if (!mSetTimeDialog.isAdded()) {
            mSetTimeDialog.show(getActivity().getSupportFragmentManager(), SetTimeDialog.class.getName());
        }
    }

    /**
     * Routes the reply by code, then hides the overlay for every answer, including ones of another
     * request type. Code 1000 stores mode 10005 and an end time of now plus time, e.g. 1200000 ms
     * ahead, and then calls Util.selectNeedMode. Other codes show a dialog only while the fragment
     * is attached.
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
            if (retrofitAnswer.getRequestType() == 17) {
                switch (retrofitAnswer.getResponceCode()) {
                    case 1000:
                        PrefsUtils.setModeBlocking(10005);
                        PrefsUtils.setEndTimerBlocking(System.currentTimeMillis() + time);
                        Util.selectNeedMode((AppCompatActivity) getActivity());
                        break;
                    case 1001:
                        if (isAdded()) {
                            new CheckInternetDialog().show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
                        }
                        break;
                    case 1003:
                        if (isAdded()) {
                            Util.showBadRequestDialog(getActivity(), retrofitAnswer.getErrorMessage());
                        }
                        break;
                    case 1004:
                        if (isAdded()) {
                            Util.showAuthorizationAndLogoutDialog(getActivity());
                        }
                        break;
                    default:
                        if (isAdded()) {
                            Util.showDefaultDialog(getActivity());
                        }
                        break;
                }
            }
            mLlProgress.showProgress(false);
        }
    };
}
