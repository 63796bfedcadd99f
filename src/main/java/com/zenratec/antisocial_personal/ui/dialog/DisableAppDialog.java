/*
 * A confirmation dialog that sends a disable request for this device to the user block endpoint
 * when its set button is tapped. onCreate fills the headers and a parameter map with a zero
 * BlockingObject and the device id. clickSet sends them through a new ApiClient with the shared
 * subscriber as callback. On result 1000, handleResponse saves a new app state, posts an
 * AppStateChangedEvent on the bus and logs analytics. On other results it shows an error dialog or
 * message. It then hides progress and dismisses if still attached.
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
import com.zenratec.antisocial_personal.app.AntiSocialApplication;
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

import org.json.JSONException;

import retrofit2.Call;

import rx.Subscriber;

/**
 * dialog
 */
public class DisableAppDialog extends DialogFragment {

    // View
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_set)
    TextView mTvSet;

    /**
     * Filled once in onCreate and reused unchanged by every request this dialog sends.
     */
    private HashMap<String, String> headers = new HashMap<>();
    /**
     * Built once in onCreate, so every tap of the set button sends the same two parameters.
     */
    private HashMap<String, Object> requestParams = new HashMap<>();

    private Call<ResponseBody> call;

    public static DisableAppDialog newInstance() {
        return new DisableAppDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so getContext and getActivity are
        // available to build headers and read the device id.
        RequestHeaders.addHeaders(headers, getContext());

        requestParams.put("blocking_obj", new BlockingObject(0L));
        requestParams.put("device_id", AppUtils.getDeviceId(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_disable_app, container, false);
        AppUtils.setupDialog(getDialog());
        ButterKnife.bind(this, view);
        checkArguments();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null && isAdded()) {
            // The width is 80% of the screen width, truncated to int. For example, a
            // 1080-pixel-wide screen gives (int) 864.0 = 864 px. Because it runs in onResume, it
            // is set again each time the dialog resumes.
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
        // Request type 32 tags this call. handleResponse only handles result codes for responses
        // of type 32, so the two numbers must change together.
        call = new ApiClient().request(subscriber, 32, MessageModel.class,
                "https://api.service.example/api/user/block/".concat("disable").concat("/"),
                headers, requestParams);
        // Disabling the button keeps another tap from sending a second request while this one is
        // pending. handleResponse turns it back on for type-32 responses.
        mTvSet.setEnabled(false);
        showProgress();
    }

    private void checkArguments() {
        if (getArguments() != null) {
        }
    }

    protected void showProgress() {
        // SessionManager holds one shared progress dialog, so the check stops a second one from
        // opening. isAdded guards the getActivity call after detach.
        if (!SessionManager.getInstance().isProgressShowing() && isAdded()) {
            SessionManager.getInstance().showProgressDialog(getActivity());
        }
    }

    protected void hideProgress() {
        // Only hides when attached, so a response that arrives after detach leaves any showing
        // progress dialog as it is.
        if (isAdded() && SessionManager.getInstance().isProgressShowing()) {
            SessionManager.getInstance().hideProgressDialog();
        }
    }

    /**
     * onCompleted and onError both hide progress and dismiss, so the dialog closes whatever the
     * outcome. A detached dialog (after rotation) is not dismissed, and one whose state is saved
     * (app in background) closes without a state check.
     */
    Subscriber<ApiResponse> subscriber = new Subscriber<ApiResponse>() {

        @Override
        public void onNext(ApiResponse response) {
            handleResponse(response);
        }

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

        // The outer switch filters by request type. Any other type skips straight to hiding
        // progress and dismissing.
        public void handleResponse(ApiResponse response) {
            switch (response.getRequestType()) {
                case 32:
                    switch (response.getResultCode()) {
                        case 1000:
                            // On success, the new app state is saved and posted to bus subscribers
                            // with flag true before any UI work. These steps run even when the
                            // fragment is detached.
                            PreferenceStore.saveAppState(10006);
                            BusProvider.getBus().post(new AppStateChangedEvent(true));
                            // Analytics needs the activity's application, so it runs only while
                            // attached.
                            if (isAdded()) {
                                try {
                                    ((AntiSocialApplication) getActivity().getApplication()).getMixpanel().track("User disabled app",
                                            AppUtils.getTrackingProperties(getActivity()));
                                    ((AntiSocialApplication) getActivity().getApplication()).getFirebaseAnalytics().logEvent("User_disabled_app",
                                        AppUtils.getEventProperties(getActivity()));
                                } catch (JSONException e) {
                                    // If building the tracking properties fails, only the
                                    // analytics calls are skipped. The state save and the bus post
                                    // have already happened.
                                    e.printStackTrace();
                                }
                            }
                            break;
                        // Every failure branch needs the activity to show feedback, hence the
                        // isAdded guard on each one.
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
                    // The button is turned back on after every result code of type 32, success
                    // included.
                    mTvSet.setEnabled(true);
                    break;
            }
            // This runs for every request type, so the dialog closes after any response that
            // reaches onNext.
            hideProgress();
            if (isAdded())
                dismissAllowingStateLoss();
        }
    };
}
