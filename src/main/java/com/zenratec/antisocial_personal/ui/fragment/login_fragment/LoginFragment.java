/*
 * Runs the login screen's single action. A tap on the trial view either creates an anonymous
 * account, when no token is stored, or fetches account info for the stored token. Every response,
 * including the one from the follow-up device registration, arrives at one shared Subscriber that
 * dispatches on request type and response code. A successful anonymous login keeps its token and
 * push token in fields and registers the device; these are saved and the main activity opened only
 * once registration succeeds. A successful account-info response saves the blocking mode and opens
 * the main activity directly.
 */
package com.zenratec.antisocial_personal.ui.fragment.login_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.app.AntiSocialApplication;
import com.zenratec.antisocial_personal.logic.model.BlockingModeModel;
import com.zenratec.antisocial_personal.logic.model.DeviceModel;
import com.zenratec.antisocial_personal.logic.model.LoginModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.activity.AntiSocialActivity;
import com.zenratec.antisocial_personal.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.progress.SessionManager;

import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import retrofit2.Call;

import rx.Subscriber;

public class LoginFragment extends BaseFragment {

    @Bind(R.id.tv_start_trial)
    TextView mTvStartTrial;

    /**
     * Set from a successful anonymous login (request type 8) and read again when the device
     * registration (type 4) succeeds, which is the only place they are saved to PreferenceStore.
     */
    private String token;
    private String registrationId;
    /**
     * Shared request headers, cleared and refilled before each account-info or registration
     * request so values from the previous request do not carry over.
     */
    HashMap<String, String> headers = new HashMap<>();
    private HashMap<String, Object> deviceBody = new HashMap<>();
    private Call<ResponseBody> anonymousCall, accountInfoCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        setupUi();
        readArguments();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Responses are delivered through this subscriber and use the fragment's activity, so it
        // is unsubscribed and both tracked calls are cancelled before the view goes away.
        subscriber.unsubscribe();
        if (anonymousCall != null) anonymousCall.cancel();
        if (accountInfoCall != null) accountInfoCall.cancel();
        super.onDestroyView();
    }

    private void initViews(View v) {

    }

    private void setupUi() {
    }

    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {

        }
    }

    /**
     * Guarded by isAdded because both branches need the activity for the device id and the
     * progress dialog. The dialog is shown after the request is issued and is dismissed by
     * hideLoading at the start of handleResponse.
     */
    @OnClick(R.id.tv_start_trial)
    public void startTrial() {

        if (isAdded()) {
            // An empty stored token takes the anonymous path: the body carries the device id and
            // name, and the call uses request type 8, so handleResponse routes it to the
            // LoginModel branch.
            if (PreferenceStore.getToken().isEmpty()) {
                HashMap<String, Object> body = new HashMap<>();
                body.put("device_id", AppUtils.getDeviceId(getActivity()));
                body.put("device_name", AppUtils.getDeviceName());
                anonymousCall = ApiClient.getInstance().request(subscriber, 8, LoginModel.class, "https://api.service.example/api/create_anonymous/", body);
                SessionManager.getInstance().showProgress(getActivity());
            } else {
                // Otherwise the headers are rebuilt by RequestHeaders and account info is fetched
                // as request type 20, with the device id appended as the query string
                // ?device_id=<id>.
                headers.clear();
                RequestHeaders.populateHeaders(headers, getContext());
                accountInfoCall = ApiClient.getInstance().request(subscriber, 20, BlockingModeModel.class, "https://api.service.example/api/account_info/" + "?" + "device_id" + "=" + AppUtils.getDeviceId(getActivity()), (Map) headers);
                SessionManager.getInstance().showProgress(getActivity());
            }
        }
    }

    /**
     * Registers the device with the new account. The Authorization header is "Token " followed by
     * the token, and the body holds the device id, the push token as registration_id, and the
     * device name. It uses request type 4 and shows no progress dialog.
     */
    private void registerDevice(String token, String registrationId) {
        headers.clear();
        headers.put("Authorization", "Token" + " " + token);
        deviceBody.clear();
        deviceBody.put("device_id", AppUtils.getDeviceId(getActivity()));
        deviceBody.put("registration_id", registrationId);
        deviceBody.put("name", AppUtils.getDeviceName());
        ApiClient.getInstance().postRequest(subscriber, 4, DeviceModel.class, "https://api.service.example/fcm/v2/devices/android/", headers, deviceBody);
    }

    /**
     * Called first for every response, so the dialog is dismissed whatever the outcome; when the
     * fragment is detached or no dialog is showing, it does nothing.
     */
    protected void hideLoading() {
        if (isAdded()
                && SessionManager.getInstance().isProgressShowing()) {
            SessionManager.getInstance().dismissProgress();
        }
    }

    /**
     * Raw Subscriber shared by all three request types; onNext casts each item to ApiResponse and
     * passes it to handleResponse, while onCompleted and onError do nothing.
     */
    Subscriber<ApiResponse> subscriber = new Subscriber() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object o) {
            handleResponse((ApiResponse) o);
        }
        
        // request types: 4 device registration, 8 anonymous login, 20 account info
        public void handleResponse(ApiResponse response) {
            hideLoading();
            // Dispatches first on request type, ignoring unknown types, then on response code.
            // Code 1000 takes the success path, 1001 shows the internet-check dialog, 1003 an
            // error dialog and 1004 a warning dialog with the server message, and any other code
            // the default error. For type 8, code 1004 shows nothing. Type 4 has no 1003 case, so
            // that code gets the default error.
            switch (response.getRequestType()) {
                case 8: {
                    switch (response.getResponseCode()) {
                        case 1000 : {
                            LoginModel model = (LoginModel) response.getResponseData();
                            // A success without a token ends the flow here with no message,
                            // because the progress dialog is already gone.
                            if (isAdded() && model != null && model.getToken() != null) {
                                token = model.getToken();
                                ((AntiSocialApplication) getActivity().getApplication()).onReady();
                                registrationId = ((AntiSocialApplication) getActivity().getApplication()).getPushToken();
                                registerDevice(model.getToken(), registrationId);
                            }
                            break;
                        } case 1001 : {
                            if (isAdded()) {
                                CheckInternetDialog dialog = new CheckInternetDialog();
                                dialog.show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
                            }
                            break;
                        } case 1003 : {
                            if (isAdded()) {
                                AppUtils.showErrorDialog(getActivity(), response.getErrorMessage());
                            }
                            break;
                        } case 1004 : {
                            if (isAdded()) {
                                
                            }
                            break;
                        } default :{
                            if (isAdded()) {
                                AppUtils.showDefaultError(getActivity());
                            }
                            break;
                        }
                    }
                    break;
                } case 4 : {
                    switch (response.getResponseCode()) {
                        case 1000 : {
                            if (isAdded()) {
                                // The token and push token kept from the anonymous login are saved
                                // only now, with the push token stored under both the
                                // registration-id and FCM keys, before navigateToMain finishes
                                // this activity.
                                PreferenceStore.saveToken(token);
                                PreferenceStore.saveRegistrationId(registrationId);
                                PreferenceStore.saveFcmToken(registrationId);
                                navigateToMain();
                            }
                            break;
                        } case 1001 : {
                            if (isAdded()) {
                                CheckInternetDialog dialog = new CheckInternetDialog();
                                dialog.show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
                            }
                            break;
                        } case 1004 : {
                            if (isAdded()) {
                                AppUtils.showWarningDialog(getActivity(), response.getErrorMessage());
                            }
                            break;
                        } default :{
                            if (isAdded()) {
                                AppUtils.showDefaultError(getActivity());
                            }
                            break;
                        }
                    }
                    break;
                } case 20 : {
                    switch (response.getResponseCode()) {
                        case 1000 : {
                            BlockingModeModel blockingModeModel = (BlockingModeModel) response.getResponseData();
                            // Any 1000 response opens the main activity. The blocking mode is
                            // saved first only when response data is present, so a null model
                            // navigates without saving.
                            if (isAdded() && blockingModeModel != null) AppUtils.saveBlockingMode(blockingModeModel, getActivity());
                            if (isAdded()) navigateToMain();
                            break;
                        } case 1001 : {
                            if (isAdded()) {
                                CheckInternetDialog dialog = new CheckInternetDialog();
                                dialog.show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
                            }
                            break;
                        } case 1003 : {
                            if (isAdded()) {
                                AppUtils.showErrorDialog(getActivity(), response.getErrorMessage());
                            }
                            break;
                        } case 1004 : {
                            if (isAdded()) {
                                AppUtils.showWarningDialog(getActivity(), response.getErrorMessage());
                            }
                            break;
                        } default :{
                            if (isAdded()) {
                                AppUtils.showDefaultError(getActivity());
                            }
                            break;
                        }
                    }
                    break;
                } default :{
                    break;
                }
            }
        }
    };

    /**
     * Finishes the host activity and starts the main activity in a new task with the old task
     * cleared, carrying over the host intent's extras. It then logs the login to Mixpanel and
     * Firebase Analytics. finish() only schedules the close, so getActivity() still works for the
     * later steps.
     */
    private void navigateToMain() {
        getActivity().finish();
        Intent launchIntent = new Intent(getActivity(), AntiSocialActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isAdded() && getActivity().getIntent() != null) {
            Bundle extras = getActivity().getIntent().getExtras();
            if (extras != null) {
                launchIntent.putExtras(extras);
            }
        }
        if (isAdded()) {
            startActivity(launchIntent);
            // A JSONException from these tracking calls is only printed; the main activity has
            // already been started, so a tracking failure does not block login.
            try {
                ((AntiSocialApplication) getActivity().getApplication()).getMixpanel().track("User log in in app", AppUtils.getTrackingProperties(getActivity()));
                ((AntiSocialApplication) getActivity().getApplication()).getFirebaseAnalytics().logEvent("User_log_in_in_app", AppUtils.getFirebaseParams(getActivity()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
