/*
 * Lets the user pick a time limit for timer blocking and sends it to the server. A tap on the
 * set-time view opens a SetTimeDialog, and the chosen limit arrives through setTimeLimit. When the
 * stored blocking mode is 10005, setTimeLimit sends the request at once. Otherwise it first shows
 * a ChangeBlockingModeDialog and leaves sending to a later changeBlockingMode call. Both paths
 * share the time field and the headers filled in onCreate. The reply reaches the subscriber field,
 * which on code 1000 stores the new mode and end time and swaps in a TimerFragment counting down
 * the same limit.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.AntiSocialApplication;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.model.TimerModel;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.ComposeRequest;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitAnswer;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitWrapper;
import com.zenratec.antisocial_personal.deprecated.ui.activity.AntiSocialActivity;
import com.zenratec.antisocial_personal.deprecated.ui.dialog.ChangeBlockingModeDialog;
import com.zenratec.antisocial_personal.deprecated.ui.dialog.SetTimeDialog;
import com.zenratec.antisocial_personal.deprecated.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.zenratec.antisocial_personal.deprecated.util.observable.ChangeBlockingMode;
import com.zenratec.antisocial_personal.deprecated.util.observable.SetTime;

import rx.Subscriber;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class EditTimerFragment extends BaseBlockingModeFragment implements View.OnClickListener, ChangeBlockingMode, SetTime {

    @BindView(R.id.tv_set_time)
    TextView mTvSetTime;
    @BindView(R.id.ll_with_progress)
    LinearLayoutWithProgress mLlProgress;

    private String mStringData;

    private SetTimeDialog mSetTimeDialog;
    /**
     * Request headers, filled once in onCreate and reused by every timer request; onCreate runs
     * before any view exists, so they are ready before the first click.
     */
    HashMap<String, String> mapHeader = new HashMap<>();
    /**
     * Limit in milliseconds from the last setTimeLimit call. It is read again when the request is
     * sent after the mode dialog, and when the reply stores the end time as now plus this value.
     */
    private long time;

    public static EditTimerFragment newInstance() {
        return new EditTimerFragment();
    }

    /**
     * Stores the text in the arguments under VALUE_DATA, so getData can read it back after the
     * fragment is recreated.
     */
    public static EditTimerFragment newInstance(String text) {
        EditTimerFragment editTimerFragment = new EditTimerFragment();
        Bundle args = new Bundle();
        args.putString("VALUE_DATA", text);
        editTimerFragment.setArguments(args);
        return editTimerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComposeRequest.fillHeader(mapHeader, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_edit_timer, container, false);
        // Fills mTvSetTime and mLlProgress and wires both clicks; sendRequestBlockingTimer would
        // fail on a null mLlProgress without this step.
        ButterKnife.bind(this, fragmentView);
        findViews(fragmentView);
        setListeners();
        getData();
        return fragmentView;
    }

    private void setListeners() {
        // do nothing
    }

    private void findViews(View baseView) {
        // do nothing
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Opens the time picker and returns early when clickValidator reports no connection. One
     * dialog instance is kept and reused, and the isAdded check stops a second show while it is on
     * screen, which the fragment manager would reject.
     */
    @OnClick
    public void setTime() {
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
     * Asks the host to switch to tab 2. Does nothing when clickValidator reports no connection,
     * when the fragment is detached, or when the host is not an AntiSocialActivity.
     */
    @OnClick
    protected void clickManageBlacklist() {
        if (!clickValidator.isConnected()) {
            return;
        }
        if (isAdded() && getActivity() instanceof AntiSocialActivity) {
            ((AntiSocialActivity) getActivity()).setNeedTab(2);
        }
    }

    /**
     * Reads the optional VALUE_DATA argument, which stays null after the no-argument newInstance,
     * then calls showRefreshBlockingMode with false.
     */
    public void getData() {
        if (getArguments() != null) {
            mStringData = getArguments().getString("VALUE_DATA");
        }
        showRefreshBlockingMode(false);
    }

    /**
     * Entry point of the SetTime interface. The limit is stored first, so the immediate request
     * and a later changeBlockingMode call both send the same value. Example: with stored mode
     * 10005, a limit of 1800000 ms is posted at once; with any other mode, the dialog is shown and
     * nothing is sent yet.
     */
    @Override
    public void setTimeLimit(long time) {
        this.time = time;
        if (PrefsUtils.getModeBlocking() != 10005) {
            ChangeBlockingModeDialog.newInstance().show(getActivity().getSupportFragmentManager(), ChangeBlockingModeDialog.class.getName());
        } else {
            sendRequestBlockingTimer();
        }
    }

    /**
     * Sends the limit saved by the last setTimeLimit. The isAdded check skips the request when the
     * fragment is detached, since sending needs getActivity for the device id.
     */
    @Override
    public void changeBlockingMode() {
        if (isAdded()) {
            sendRequestBlockingTimer();
        }
    }

    /**
     * Builds the body from a TimerModel for the limit plus the device id and shows the progress
     * overlay. It then posts with request type 17, so the reply reaches subscriber, which ignores
     * answers of any other type.
     */
    private void sendRequestBlockingTimer() {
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
     * Handles the timer reply by code. Each branch other than 1000 shows a dialog when attached
     * and hides the overlay. Code 1000 keeps the overlay, because an attached fragment is replaced
     * right after.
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
                        // End time is measured from when the reply arrives; e.g. a 600000 ms limit
                        // answered at clock value T stores T + 600000, which TimerFragment.getData
                        // reads back.
                        PrefsUtils.setEndTimerBlocking(System.currentTimeMillis() + time);
                        Util.selectNeedMode((AppCompatActivity) getActivity());
                        if (isAdded()) {
                            // commitAllowingStateLoss lets the swap happen even if the reply lands
                            // after the activity saved its state, where commit would throw.
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.fl_blocking, TimerFragment.newInstance(time))
                                    .commitAllowingStateLoss();
                            ((AntiSocialApplication) getActivity().getApplication()).getFirebaseAnalytics()
                                    .logEvent("Selected_timer_blocking_mode",
                                            Util.getBundleEvent(getActivity()));
                        }
                        break;
                    case 1001:
                        if (isAdded()) {
                            new CheckInternetDialog().show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
                        }
                        mLlProgress.showProgress(false);
                        break;
                    case 1003:
                        if (isAdded()) {
                            Util.showBadRequestDialog(getActivity(), retrofitAnswer.getErrorMessage());
                        }
                        mLlProgress.showProgress(false);
                        break;
                    case 1004:
                        if (isAdded()) {
                            Util.showAuthorizationAndLogoutDialog(getActivity());
                        }
                        mLlProgress.showProgress(false);
                        break;
                    default:
                        if (isAdded()) {
                            mLlProgress.showProgress(false);
                            Util.showDefaultDialog(getActivity());
                        }
                        break;
                }
            }
        }
    };
}
