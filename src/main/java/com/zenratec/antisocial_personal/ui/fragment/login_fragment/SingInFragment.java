/*
 * Runs the email and password sign-in screen and, on success, registers the device for push
 * messages before opening the main activity. A tap or the keyboard's Done key sends a sign-in
 * request, and the shared subscriber routes each response by its request type. A good sign-in
 * response starts device registration. A good registration response resets stored data, saves the
 * account details and token, applies any blocking setup and navigates away. signInModel and
 * fcmToken carry data from the first response to the second, and every handled response re-enables
 * the sign-in button and releases the session that clickSingIn started.
 */
package com.zenratec.antisocial_personal.ui.fragment.login_fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.app.AntiSocialApplication;
import com.zenratec.antisocial_personal.logic.model.BlockingObject;
import com.zenratec.antisocial_personal.logic.model.DeviceModel;
import com.zenratec.antisocial_personal.logic.model.LimitModel;
import com.zenratec.antisocial_personal.logic.model.SchedulerBlockingObjectModel;
import com.zenratec.antisocial_personal.logic.model.SingInModel;
import com.zenratec.antisocial_personal.logic.model.error.AuthorizationErrorModel;
import com.zenratec.antisocial_personal.logic.model.error.BadRequestModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.ui.activity.AntiSocialActivity;
import com.zenratec.antisocial_personal.ui.activity.LoginActivity;
import com.zenratec.antisocial_personal.ui.dialog.ResetPasswordDialog;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.session.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SingInFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.et_start_trial_email)
    EditText mEtEmail;
    @Bind(R.id.et_sing_in_password)
    EditText mEtPassword;
    @Bind(R.id.tv_sing_in)
    TextView mTvSignIn;
    @Bind(R.id.ll_conatainer_sing_in)
    LinearLayout mLlContainer;

    /**
     * Kept so clickForgot can tell whether a reset dialog is already showing.
     */
    private ResetPasswordDialog resetPasswordDialog;


    /**
     * Reused by every registerDevice call; both maps are cleared and refilled each time, so values
     * from an earlier attempt never carry into a new one.
     */
    private Map<String, String> authHeaders = new HashMap<>();
    private HashMap<String, Object> deviceParams = new HashMap<>();
    String fcmToken;
    /**
     * Filled from the "VALUE_DATA" argument by readArguments, and stays null when the fragment was
     * created without arguments.
     */
    private String valueData;
    /**
     * Set by a successful sign-in response and read later by onCompleteRegisterDevice, so it must
     * be assigned before the registration response arrives.
     */
    SingInModel signInModel;


    /**
     * One subscriber serves both the sign-in request (type 5) and the device registration request
     * (type 4); the request type passed to ApiClient is what handleResponse switches on.
     */
    Subscriber<ApiResponse> subscriber = new Subscriber() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {

        }

        @Override
        public void onNext(Object o) {
            handleResponse((ApiResponse) o);
        }

        public void handleResponse(ApiResponse response) {

            // Request types without a case here are ignored, but the button and the session are
            // still reset below.
            switch (response.getRequestType()) {
                case 4:
                    onCompleteRegisterDevice(response);

                    break;

                case 5:
                    onCompleteSingIn(response);
                    break;
            }
            // Re-enables the button that the editor-action path disabled before submitting; this
            // runs after both sign-in and registration responses.
            mTvSignIn.setEnabled(true);
            releaseSession();
        }
    };

    public SingInFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments are set here, so readArguments finds none and valueData stays null for
     * fragments made this way.
     */
    public static SingInFragment newInstance() {
        SingInFragment fragment = new SingInFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The step is set only when the host is LoginActivity; any other host skips it.
        if (getActivity() instanceof LoginActivity)
            ((LoginActivity) getActivity()).setStep(0);
        View view = inflater.inflate(R.layout.fragment_sing_in, container, false);
        // Binding must come before setupPasswordListener, which uses mEtPassword, and before any
        // click can reach clickSingIn.
        ButterKnife.bind(this, view);
        setupViews(view);
        setupPasswordListener();
        readArguments();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @OnClick({R.id.tv_sing_in})
    protected void clickSingIn() {
        // Email and password both pass through AppUtils.quote before sending, and is_paired is
        // always false for this request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", AppUtils.quote(mEtEmail.getText().toString()));
        params.put("password", AppUtils.quote(mEtPassword.getText().toString()));
        params.put("is_paired", false);
        // Starts a session before the request if none is active; handleResponse releases it once
        // the response is handled.
        ensureSession();
        // Request type 5 routes the response to onCompleteSingIn, and the body is parsed as
        // SingInModel.
        new ApiClient().request(subscriber, 5,
                SingInModel.class, "https://api.backend.example/api/signin/", params);

    }

    @OnClick({R.id.tv_sign_in_forgot_password})
    protected void clickForgot() {
        // A new dialog is shown only when none exists or the previous one is no longer visible, so
        // repeated taps don't stack dialogs.
        if (resetPasswordDialog == null || !resetPasswordDialog.isVisible()) {
            resetPasswordDialog = ResetPasswordDialog.newInstance();
            resetPasswordDialog.show(getActivity().getSupportFragmentManager(), resetPasswordDialog.getClass().getName());
        }
    }

    private void setupPasswordListener() {
        // Submit the form on the Enter key or the keyboard's Done action
        mEtPassword.setOnEditorActionListener((v, actionId, event) -> {
            // By Java operator precedence this reads as (Enter key-down event) OR the Done action,
            // so Done submits even when event is null.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE) {
                // Disabled to block a second submit while the request runs; handleResponse turns
                // it back on.
                mTvSignIn.setEnabled(false);
                clickSingIn();
            }
            // Returning false lets the platform still apply its default handling of the editor
            // action.
            return false;
        });
    }

    private void setupViews(View view) {

    }

    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            valueData = bundle.getString("VALUE_DATA");
        }
    }

    final void navigateToMain() {
        // The login activity finishes first; the flags below then start the main activity as a new
        // task with the old task cleared, so Back cannot return to the login screen.
        getActivity().finish();
        Intent i = new Intent(getActivity(), AntiSocialActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Extras from the login activity's launch intent are copied onto the new intent, so the
        // data the login screen was opened with reaches the main activity.
        if (isAdded() && getActivity().getIntent() != null) {
            Bundle b = getActivity().getIntent().getExtras();
            if (b != null) {
                i.putExtras(b);
            }
        }
        // startActivity and the analytics events need the fragment attached to an activity; when
        // it is detached, nothing is started.
        if (isAdded()) {
            startActivity(i);
            try {
                ((AntiSocialApplication) getActivity().getApplication()).getMixpanel().track("User log in in app", AppUtils.getMixpanelProperties(getActivity()));
                ((AntiSocialApplication) getActivity().getApplication()).getFirebaseAnalytics().logEvent("User_log_in_in_app", AppUtils.getAnalyticsParams(getActivity()));
            } catch (JSONException e) {
                // A JSONException from building the analytics properties only skips the analytics
                // calls not yet made, because the main activity has already been started.
                e.printStackTrace();
            }
        }
    }

    protected void ensureSession() {
        // Starts the singleton session only when it isn't already active, so repeated sign-in
        // attempts don't start it twice.
        if (!SessionManager.getInstance().isActive())
            SessionManager.getInstance().start(getActivity());
    }

    protected void releaseSession() {
        // Stops only when the fragment is attached and the session is active; a detached fragment
        // leaves the session running.
        if (isAdded() && SessionManager.getInstance().isActive())
            SessionManager.getInstance().stop();
    }

    private void onCompleteSingIn(ApiResponse response) {
        // Status 1000 continues to device registration, 1001 shows the check-internet message,
        // 1003 and 1004 show the server's parsed error text, and any other status shows a generic
        // try-again message.
        switch (response.getStatusCode()) {
            case 1000:
                if (isAdded()) {
                    signInModel = (SingInModel) response.getData();
                    // A response without a body or token stops here with no registration and no
                    // message.
                    if (signInModel != null && signInModel.getToken() != null) {
                        if (signInModel.getUserSettings() != null) {
                            AppUtils.applyUserSettings(signInModel.getUserSettings(), getContext());
                        }
                        // The push token is read from the application at this point and kept in
                        // fcmToken, so onCompleteRegisterDevice stores the same value that was
                        // sent.
                        fcmToken = ((AntiSocialApplication) getActivity().getApplication()).getPushToken();
                        registerDevice(signInModel.getToken(), fcmToken);

                    }
                }
                break;
            case 1001:
                if (isAdded()) {
                    // Each snackbar in this class gets the back_score background and white text,
                    // the text styled by finding the support library's snackbar_text view.
                    Snackbar snackbar = Snackbar.make(mLlContainer,
                            getString(R.string.check_internet_connection), Snackbar.LENGTH_LONG);
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.back_score));
                    TextView tv = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
                    tv.setTextColor(Color.WHITE);
                    snackbar.show();
                }
                break;
            case 1003:
                // The error body is parsed by Gson off the main thread and the snackbar is shown
                // back on it. A body with no or an empty message yields "", so an empty snackbar
                // appears, while a parse failure reaches the empty error handler and nothing is
                // shown.
                Observable.just(response.getErrorMessage())
                        .map(s -> {
                            BadRequestModel model = new Gson().fromJson(s, BadRequestModel.class);
                            return model != null && model.getMessage() != null && !model.getMessage().isEmpty() ? model.getMessage() : "";
                        })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(message -> {
                            if (isAdded()) {
                                Snackbar snackbar = Snackbar.make(mLlContainer, message, Snackbar.LENGTH_LONG);
                                View view = snackbar.getView();
                                view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.back_score));
                                TextView tv = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
                                tv.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        }, throwable -> {
                        });
                break;
            case 1004:
                // Same flow as the 1003 case, but the body is parsed as AuthorizationErrorModel.
                Observable.just(response.getErrorMessage())
                        .map(s -> {
                            AuthorizationErrorModel model = new Gson().fromJson(s, AuthorizationErrorModel.class);
                            return model != null && model.getMessage() != null && !model.getMessage().isEmpty() ? model.getMessage() : "";
                        })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(message -> {
                            if (isAdded()) {
                                Snackbar snackbar = Snackbar.make(mLlContainer, message, Snackbar.LENGTH_LONG);
                                View view = snackbar.getView();
                                view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.back_score));
                                TextView tv = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
                                tv.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        }, throwable -> {
                        });
                break;

            default:
                if (isAdded()) {
                    Snackbar snackBar = Snackbar.make(mLlContainer,
                            getString(R.string.text_tv_desc_try_aggain), Snackbar.LENGTH_LONG);
                    View view = snackBar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.back_score));
                    TextView tv = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
                    tv.setTextColor(Color.WHITE);
                    snackBar.show();
                }
                break;
        }
    }

    private void onCompleteRegisterDevice(ApiResponse response) {
        // Only 1000 completes login. 1001 and 1004 show messages as in onCompleteSingIn, and any
        // other status, including 1003, opens an error dialog instead of a snackbar.
        switch (response.getStatusCode()) {
            case 1000:
                // Existing user data, app data and all preferences are wiped before the new
                // account's values are written, so nothing from a previous account remains.
                AppUtils.clearUserData(getActivity());
                AppUtils.clearAppData(getActivity());

                PreferenceStore.clear();
                if (signInModel != null) {
                    PreferenceStore.setAccountInfo(signInModel.getAccountInfo());
                    PreferenceStore.setActivated(signInModel.isActivated());
                    // Token, email, auth type and registered push token are saved only when the
                    // token is non-empty, while account info and the activation flag are saved
                    // whenever signInModel exists.
                    if (signInModel.getToken() != null && !signInModel.getToken().isEmpty()) {
                        PreferenceStore.setToken(signInModel.getToken());
                        PreferenceStore.setEmail(AppUtils.quote(mEtEmail.getText().toString()));
                        PreferenceStore.setAuthType(3);
                        PreferenceStore.setRegisteredPushToken(fcmToken);
                    }
                }

                if (isAdded()) {
                    AntiSocialApplication app = (AntiSocialApplication)
                            getActivity().getApplication();
                    // The user name is the same quoted email stored in preferences above.
                    app.setUserName(AppUtils.quote(mEtEmail.getText().toString()));
                }
                if (signInModel != null && signInModel.getBlockingType() != null && signInModel.getBlockingObject() != null) {
                    // The blocking object is turned back into a string and parsed by Gson into the
                    // model that matches its type; an unknown type, or a missing type or object,
                    // leaves blocking unchanged.
                    switch (signInModel.getBlockingType()) {
                        case "limit":
                            LimitModel limitModel =
                                    new Gson().fromJson(signInModel.getBlockingObject().toString(), LimitModel.class);
                            limitModel.applyLimit();
                            break;
                        case "scheduler":
                            SchedulerBlockingObjectModel objectModel =
                                    new Gson().fromJson(signInModel.getBlockingObject().toString(), SchedulerBlockingObjectModel.class);
                            objectModel.applySchedule();
                            break;
                        case "timer":
                            BlockingObject blockingObject = new Gson().fromJson(signInModel.getBlockingObject().toString(), BlockingObject.class);
                            blockingObject.applyLimit();
                            break;
                        case "disable":
                            PreferenceStore.setBlockingMode(10006);
                            break;
                    }
                }

                // Stored even when signInModel is null, so the push token is kept whatever the
                // sign-in body held.
                PreferenceStore.setPushToken(fcmToken);

                if (isAdded()) {
                    AntiSocialApplication app = (AntiSocialApplication)
                            getActivity().getApplication();
                    // onReady and the login date run only while the fragment is attached, just
                    // before navigateToMain leaves the login screen.
                    app.onReady();

                    PreferenceStore.setLoginDate(AppUtils.getCurrentDate());

                    navigateToMain();
                }
                break;
            case 1001:
                if (isAdded()) {
                    Snackbar snackbar = Snackbar.make(mLlContainer,
                            getString(R.string.check_internet_connection), Snackbar.LENGTH_LONG);
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.back_score));
                    TextView tv = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
                    tv.setTextColor(Color.WHITE);
                    snackbar.show();
                }
                break;
            case 1004:
                // Same parsing and display as the 1004 case of onCompleteSingIn.
                Observable.just(response.getErrorMessage())
                        .map(s -> {
                            AuthorizationErrorModel model = new Gson().fromJson(s, AuthorizationErrorModel.class);
                            return model != null && model.getMessage() != null && !model.getMessage().isEmpty() ? model.getMessage() : "";
                        })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(message -> {
                            if (isAdded()) {
                                Snackbar snackbar = Snackbar.make(mLlContainer, message, Snackbar.LENGTH_LONG);
                                View view = snackbar.getView();
                                view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.back_score));
                                TextView tv = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
                                tv.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        }, throwable -> {
                        });
                break;


            default:
                if (isAdded()) {
                    AppUtils.showErrorDialog(getActivity());
                }

                break;


        }
    }

    final void registerDevice(String authToken, String fcmToken) {

        // Example: a token "abc" produces the header value "Token abc".
        authHeaders.clear();
        authHeaders.put("Authorization",
                "Token".concat(" ").concat(authToken));

        deviceParams.clear();
        // The parameters are rebuilt on each call, and the push token sent here is the same
        // fcmToken saved after a successful registration.
        deviceParams.put("device_id", AppUtils.getDeviceId(getActivity()));
        deviceParams.put("registration_id", fcmToken);
        deviceParams.put("name", AppUtils.getDeviceName());

        // Unlike the sign-in request, this goes through the shared ApiClient instance with the
        // auth header; request type 4 routes the response to onCompleteRegisterDevice and parses
        // it as DeviceModel.
        ApiClient.getInstance().requestWithHeaders(subscriber, 4,
                DeviceModel.class, "https://api.backend.example/fcm/v2/devices/android/", authHeaders, deviceParams);

    }

}
