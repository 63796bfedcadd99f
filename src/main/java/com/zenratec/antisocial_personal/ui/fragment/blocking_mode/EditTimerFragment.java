/*
 * Lets the user pick a timer length and send it to the server as the timer blocking mode. setTime
 * shows SetTimeDialog. onTimeSet, the BlockTimeListener method, stores the length and submits at
 * once if the stored blocking mode already equals 10005; otherwise it shows
 * ChangeBlockingModeDialog, and saveBlockingMode submits. submitTimer posts the length as request
 * type 17 using headers built once in onCreate. On code 1000 the shared subscriber stores mode
 * 10005 and an end time, applies the mode and swaps in TimerFragment.
 */
package com.zenratec.antisocial_personal.ui.fragment.blocking_mode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.app.AntiSocialApplication;
import com.zenratec.antisocial_personal.logic.model.BlockingObject;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.activity.AntiSocialActivity;
import com.zenratec.antisocial_personal.ui.dialog.ChangeBlockingModeDialog;
import com.zenratec.antisocial_personal.ui.dialog.SetTimeDialog;
import com.zenratec.antisocial_personal.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.callback.BlockTimeListener;
import com.zenratec.antisocial_personal.util.callback.BlockingObjectCallback;

import okhttp3.ResponseBody;

import java.util.HashMap;

import org.json.JSONException;

import rx.Subscriber;

public class EditTimerFragment extends BaseBlockingModeFragment
        implements View.OnClickListener, BlockingObjectCallback, BlockTimeListener {

    @Bind(R.id.tv_set_time)
    TextView mTvSetTime;
    @Bind(R.id.ll_with_progress)
    LinearLayoutWithProgress mLlProgress;
    private String valueData;
    private SetTimeDialog setTimeDialog;

    public static EditTimerFragment newInstance() {
        return new EditTimerFragment();
    }

    /**
     * The length last given to onTimeSet; the 1000 branch adds it to System.currentTimeMillis, so
     * it is treated as milliseconds.
     */
    private long time;
    /**
     * Filled once in onCreate and reused for every timer request from this instance.
     */
    HashMap<String, String> headers = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestHeaders.addHeaders(headers, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_edit_timer, container, false);
        ButterKnife.bind(this, view);
        setupViews(view);
        initViews();
        initData();
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @OnClick(R.id.tv_set_time)
    public void setTime() {
        if (setTimeDialog == null)
            setTimeDialog = SetTimeDialog.newInstance();
        // The dialog instance is reused, and is shown only when it is not already added.
        if (!setTimeDialog.isAdded()) {
            setTimeDialog.show(getActivity().getSupportFragmentManager(), SetTimeDialog.class.getName());
        }
    }

    @OnClick(R.id.tv_edit_timer_manage_blacklist)
    protected void clickManageBlacklist() {
        // Switching to tab 2 needs an AntiSocialActivity host; under any other activity the tap
        // does nothing.
        if (isAdded() && getActivity() instanceof AntiSocialActivity)
            ((AntiSocialActivity) getActivity()).selectTab(2);
    }

    private void initViews() {

    }

    private void setupViews(View rootView) {
    }

    public void initData() {
        if (getArguments() != null) {
            valueData = getArguments().getString("VALUE_DATA");
        }

        // Apart from reading VALUE_DATA, this is the only setup; no stored timer data is loaded
        // before the user sets a time.
        notifyBlockingMode(false);
    }

    @Override
    public void onTimeSet(long time) {
        this.time = time;

        // If the stored mode already equals 10005, the value this fragment stores after a
        // successful save, the request goes straight out; for any other mode the user is asked
        // through ChangeBlockingModeDialog first.
        if (PreferenceStore.getBlockingMode() != 10005) {
            ChangeBlockingModeDialog dialog = ChangeBlockingModeDialog.newInstance();
            dialog.show(getActivity().getSupportFragmentManager(), ChangeBlockingModeDialog.class.getName());
        } else {
            submitTimer();
        }
    }

    @Override
    public void saveBlockingMode() {
        if (isAdded()) {
            // Sends the time stored by the last onTimeSet; if none has run yet, time is still 0.
            submitTimer();
        }
    }

    private void submitTimer() {
        BlockingObject blockingObject = new BlockingObject(time);

        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("blocking_obj", blockingObject);
        requestParams.put("device_id", AppUtils.getDeviceId(getActivity()));

        // The overlay is turned on before the request, and each handled reply branch except 1000
        // hides it again.
        mLlProgress.setProgressVisible(true);

        // The returned call is not kept; the reply arrives through subscriber, matched on request
        // type 17.
        new ApiClient()
                .sendRequest(
                        subscriber,
                        17,
                        ResponseBody.class,
                        "https://api.blocker.example/api/user/block/" + "timer" + "/",
                        headers,
                        requestParams
                );
    }

    Subscriber<com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse> subscriber = new Subscriber<com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse response) {
            handleResponse(response);
        }

        @Override
        public void onError(Throwable e) {
            if (isAdded()) {
                mLlProgress.setProgressVisible(false);
                AppUtils.showDefaultError(getActivity());
            }
        }

        public void handleResponse(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse response) {

            // Only request type 17 is handled; any other type changes nothing.
            switch (response.getRequestType()) {
                case 17:
                    switch (response.getResponseCode()) {
                        default:
                            if (isAdded()) {
                                mLlProgress.setProgressVisible(false);
                                AppUtils.showDefaultError(getActivity());
                            }
                            break;
                        case 1001:
                            if (isAdded()) {
                                mLlProgress.setProgressVisible(false);
                                CheckInternetDialog errorDialog = new CheckInternetDialog();
                                errorDialog.show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
                            }
                            break;
                        case 1000:

                            // These writes happen before the isAdded check, so they take effect
                            // even when the fragment is detached. The end time is the current
                            // clock plus time: a 3,600,000 ms timer started at clock value T ends
                            // at T + 3,600,000.
                            PreferenceStore.setBlockingMode(10005);
                            PreferenceStore.setTimerEndTime(System.currentTimeMillis() + time);
                            AppUtils.applyBlockingMode((AppCompatActivity) getActivity());

                            if (isAdded()) {
                                // TimerFragment receives the same length; the overlay is left on,
                                // because this view is being replaced.
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_blocking, TimerFragment.newInstanceWithLimit(time)).commitAllowingStateLoss();
                                try {
                                    ((AntiSocialApplication) getActivity().getApplication()).getMixpanel().track("Selected timer blocking mode", AppUtils.getMixpanelProperties(getActivity()));
                                    ((AntiSocialApplication) getActivity().getApplication()).getFirebaseAnalytics().logEvent("Selected_timer_blocking_mode", AppUtils.getAnalyticsBundle(getActivity()));
                                } catch (JSONException e) {
                                    // A JSONException from the analytics calls is only printed, so
                                    // the stored mode and the fragment swap stay in place.
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 1003:
                            if (isAdded()) {
                                AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                            }
                            // For 1003 and 1004 the overlay is hidden whether or not the fragment
                            // is attached.
                            mLlProgress.setProgressVisible(false);
                            break;
                        case 1004:
                            if (isAdded()) {
                                AppUtils.handleTokenExpired(getActivity());
                            }
                            mLlProgress.setProgressVisible(false);
                            break;
                    }
            }
        }
    };
}
