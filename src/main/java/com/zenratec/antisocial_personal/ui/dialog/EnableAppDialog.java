/*
 * A confirmation dialog that sends a request to set this device's block mode to none when its set
 * button is tapped. onCreate prepares the headers and a parameter map with a zero BlockingObject
 * and the device id. clickSet sends them through a new ApiClient with request type 38. On result
 * 1000, handleResponse saves a new app state and posts an AppStateChangedEvent with flag false. On
 * other results it shows an error dialog or message. It then hides progress and dismisses if still
 * attached.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.bus.BusProvider;
import com.zenratec.antisocial_personal.logic.bus.event.AppStateChangedEvent;
import com.zenratec.antisocial_personal.logic.model.BlockingObject;
import com.zenratec.antisocial_personal.logic.model.MessageModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.progress.SessionManager;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

import rx.Subscriber;

/**
 * dialog
 */
public class EnableAppDialog extends DialogFragment {

    // View
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_set)
    TextView mTvSet;

    private HashMap<String, String> headers = new HashMap<>();
    /**
     * Built once in onCreate and sent unchanged on every tap of set.
     */
    private HashMap<String, Object> requestParams = new HashMap<>();

    private Call<ResponseBody> call;

    public static EnableAppDialog newInstance() {
        return new EnableAppDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestHeaders.addHeaders(headers, getContext());

        requestParams.put("blocking_obj", new BlockingObject(0L));
        requestParams.put("device_id", AppUtils.getDeviceId(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_enable_app, container, false);
        AppUtils.setupDialog(getDialog());
        ButterKnife.bind(this, view);
        checkArguments();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null && isAdded()) {
            // The width is 80% of the screen width, truncated. For example, a 720-pixel-wide
            // screen gives 576 px.
            int width = (int) (AppUtils.getScreenSize(getActivity()).x * 0.80);
            getView().getLayoutParams().width = width;
        }
    }

    @OnClick(R.id.tv_cancel)
    protected void clickOk() {
        dismiss();
    }

    @OnClick(R.id.tv_set)
    protected void clickSet() {
        // Type 38 must match the case in handleResponse. The URL ends in the none segment followed
        // by a slash.
        call = new ApiClient().request(subscriber, 38, MessageModel.class,
                "https://api.service.example/api/user/block/".concat("none").concat("/"),
                headers, requestParams);
        // Blocks repeat requests until a type-38 response turns the button back on.
        mTvSet.setEnabled(false);
        showProgress();
    }

    private void checkArguments() {
        if (getArguments() != null) {
        }
    }

    protected void showProgress() {
        // isAdded guards getActivity. The showing check keeps the shared progress dialog from
        // opening twice.
        if (!SessionManager.getInstance().isProgressShowing() && isAdded()) {
            SessionManager.getInstance().showProgressDialog(getActivity());
        }
    }

    protected void hideProgress() {
        if (isAdded() && SessionManager.getInstance().isProgressShowing()) {
            SessionManager.getInstance().hideProgressDialog();
        }
    }

    Subscriber<ApiResponse> subscriber = new Subscriber<ApiResponse>() {

        @Override
        public void onNext(ApiResponse response) {
            handleResponse(response);
        }

        // Completion and error both hide progress and close the dialog when attached, so it closes
        // whatever the outcome.
        @Override
        public void onCompleted() {
            hideProgress();
            if (isAdded())
                dismissAllowingStateLoss();
        }

        @Override
        public void onError(Throwable e) {
            hideProgress();
            if (isAdded())
                dismissAllowingStateLoss();
        }

        public void handleResponse(ApiResponse response) {
            switch (response.getRequestType()) {
                case 38:
                    switch (response.getResultCode()) {
                        case 1000:
                            // The state is saved and bus subscribers are told with flag false.
                            // Unlike the failure branches, this does not depend on the fragment
                            // being attached.
                            PreferenceStore.saveAppState(10007);
                            BusProvider.getBus().post(new AppStateChangedEvent(false));
                            break;
                        // Each failure branch shows feedback through the activity, so each one is
                        // guarded by isAdded.
                        case 1001:
                            if (isAdded())
                                new CheckInternetDialog().show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
                            break;
                        case 1004:
                            if (isAdded())
                                AppUtils.showServerError(getActivity());
                            break;
                        case 1003:
                            if (isAdded())
                                AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                            break;
                        default:
                            if (isAdded())
                                AppUtils.showUnknownError(getActivity());
                            break;
                    }
                    // Turned back on for every type-38 result code, including success.
                    mTvSet.setEnabled(true);
                    break;
            }
            // This runs for any request type, so any response that reaches onNext closes the
            // dialog.
            hideProgress();
            if (isAdded())
                dismissAllowingStateLoss();
        }
    };
}
