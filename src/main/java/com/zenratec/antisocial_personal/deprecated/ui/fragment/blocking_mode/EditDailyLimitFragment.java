/*
 * Lets the user pick a daily usage limit and sends it to the server as the new blocking mode. A
 * tap on the time text opens SetTimeDialog. The setTimeLimit callback stores the chosen value in
 * mTime and opens ChangeBlockingModeDialog, and the changeBlockingMode callback posts that value.
 * The shared subscriber handles the answer: on success it stores the mode, the limit and a zeroed
 * daily foreground time, then swaps in DailyLimitFragment. On failure it hides the progress and
 * shows a dialog matching the response code. mTime must be set before changeBlockingMode runs, or
 * the request carries its default of 0.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode;

import android.os.Bundle;
import androidx.annotation.Nullable;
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
import com.zenratec.antisocial_personal.deprecated.logic.model.LimitModel;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.ComposeRequest;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitAnswer;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitWrapper;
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

public class EditDailyLimitFragment extends BaseBlockingModeFragment implements View.OnClickListener, ChangeBlockingMode, SetTime {

    /**
     * Read from the arguments in getData; stays null when the fragment was made with the
     * no-argument newInstance.
     */
    private String mStringData;

    public static EditDailyLimitFragment newInstance() {
        return new EditDailyLimitFragment();
    }

    /**
     * The string goes into the arguments Bundle rather than a field, so the framework keeps it
     * when it recreates the fragment.
     */
    public static EditDailyLimitFragment newInstance(String strData) {
        EditDailyLimitFragment fragment = new EditDailyLimitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("VALUE_DATA", strData);
        fragment.setArguments(bundle);
        return fragment;
    }

    //=========================================================================
    //  Life cycle
    //=========================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the headers once here and reuses them for every request from changeBlockingMode,
        // so this must run before that callback.
        ComposeRequest.fillHeader(mapHeader, getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_daily_limit, container, false);
        ButterKnife.bind(this, rootView);
        getData();
        return rootView;
    }

    //=========================================================================
    //  Binding
    //=========================================================================

    HashMap<String, String> mapHeader = new HashMap<>();
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @BindView(R.id.tv_set_time)
    TextView mTvSetTime;

    @BindView(R.id.ll_with_progress)
    LinearLayoutWithProgress mLlProgress;

    private void findViews(View view) {
    }

    private void setListeners() {
    }

    //=========================================================================
    //  Logic
    //=========================================================================

    public void getData() {
        // Arguments are null when the no-argument factory was used; mStringData then keeps its
        // previous value.
        if (getArguments() != null) {
            mStringData = getArguments().getString("VALUE_DATA");
        }
        // Runs whether or not arguments were present.
        showRefreshBlockingMode(false);
    }

    private SetTimeDialog mSetTimeDialog;

    @OnClick
    public void setTime() {
        // When the base fragment's clickValidator reports no connection, the tap does nothing, so
        // no dialog opens.
        if (!clickValidator.isConnected()) {
            return;
        }
        // One dialog instance is reused, and the isAdded check stops repeated taps from showing
        // it twice.
        if (mSetTimeDialog == null) {
            mSetTimeDialog = SetTimeDialog.newInstance();
        }
        if (isAdded()) {
            if (!mSetTimeDialog.isAdded()) {
                mSetTimeDialog.show(getActivity().getSupportFragmentManager(), SetTimeDialog.class.getName());
            }
        }
    }

    /**
     * Holds the limit from the last setTimeLimit call; changeBlockingMode sends whatever is here,
     * 0 if no time was chosen.
     */
    private long mTime;

    @Override
    public void setTimeLimit(long timeLimit) {
        // Checking isAdded keeps getActivity from returning null when the callback comes after the
        // fragment was detached.
        if (isAdded()) {
            mTime = timeLimit;
            ChangeBlockingModeDialog.newInstance().show(getActivity().getSupportFragmentManager(), ChangeBlockingModeDialog.class.getName());
        }
    }

    /**
     * The same subscriber instance receives the answer of every request this fragment posts.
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
            // 17 is the request type passed in changeBlockingMode; answers carrying any other type
            // are ignored.
            if (retrofitAnswer.getRequestType() == 17) {
                switch (retrofitAnswer.getResponceCode()) {
                    // success
                    case 1000: {
                        PrefsUtils.setModeBlocking(10001);
                        if (isAdded()) {
                            Util.selectNeedMode((AppCompatActivity) getActivity());
                        }
                        PrefsUtils.setBlockTime(mTime);
                        // Stores 0 as the day's foreground time when the new limit is stored, so
                        // the stored count starts from zero under that limit.
                        PrefsUtils.setTimeInForegroundDay(0L);
                        if (isAdded()) {
                            // commit would throw IllegalStateException if the answer arrived after
                            // state was saved. commitAllowingStateLoss avoids that, but the
                            // transaction can then be lost on restore. DailyLimitFragment replaces
                            // this one, so the progress is not hidden here.
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_blocking, DailyLimitFragment.newInstance()).commitAllowingStateLoss();
                            ((AntiSocialApplication) getActivity().getApplication()).getFirebaseAnalytics().logEvent("Selected_daily_blocking_mode", Util.getBundleEvent(getActivity()));
                        }
                    }
                    break;
                    // no internet connection
                    case 1001: {
                        if (isAdded()) {
                            (new CheckInternetDialog()).show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
                        }
                        // Unlike the default branch, this branch hides the progress even when the
                        // fragment is not added.
                        mLlProgress.showProgress(false);
                    }
                    break;
                    // bad request
                    case 1003: {
                        if (isAdded()) {
                            Util.showBadRequestDialog(getActivity(), retrofitAnswer.getErrorMessage());
                        }
                        mLlProgress.showProgress(false);
                    }
                    break;
                    // authorization error
                    case 1004: {
                        if (isAdded()) {
                            Util.showAuthorizationAndLogoutDialog(getActivity());
                        }
                        mLlProgress.showProgress(false);
                    }
                    break;
                    // Any code other than 1000, 1001, 1003 or 1004, for example 1002, lands here;
                    // the progress is hidden only while the fragment is added.
                    default: {
                        if (isAdded()) {
                            mLlProgress.showProgress(false);
                            Util.showDefaultDialog(getActivity());
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void changeBlockingMode() {
        if (isAdded()) {
            // The first value is the limit picked in SetTimeDialog and stored by setTimeLimit.
            LimitModel limitModel = new LimitModel(mTime, 0L);
            HashMap<String, Object> map = new HashMap();
            map.put("blocking_obj", limitModel);
            map.put("device_id", Util.getDeviceId(getActivity()));

            // The progress stays visible until onNext reaches a failure branch or the fragment is
            // replaced.
            mLlProgress.showProgress(true);
            new RetrofitWrapper().postRequest(subscriber, 17,
                    ResponseBody.class, "https://api.service.example/api/user/block/" + "limit" + "/", mapHeader, map);
        }
    }

}
