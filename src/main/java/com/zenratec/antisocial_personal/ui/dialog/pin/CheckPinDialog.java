/*
 * Asks for a four-digit PIN in a full-screen dialog, checks it with the server and closes only
 * when the server reports it valid. It also offers a forgot-PIN request. Both requests go through
 * ApiClient with the headers filled in onCreate and report to one subscriber, which branches on
 * the request type (25 check, 45 forgot). newInstance stores the loadData flag in the arguments,
 * and readArguments copies it during onCreateView. The flag decides whether a valid check notifies
 * the host AntiSocialActivity before dismissing. After every response the session is released and
 * the pad cleared.
 */
package com.zenratec.antisocial_personal.ui.dialog.pin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.model.ForgotPinResponse;
import com.zenratec.antisocial_personal.logic.model.PinCheckResponse;
import com.zenratec.antisocial_personal.logic.model.error.BadRequestModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.activity.AntiSocialActivity;
import com.zenratec.antisocial_personal.ui.view.DigitPinView;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.listener.DigitInputListener;
import com.zenratec.antisocial_personal.util.session.SessionManager;

import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckPinDialog extends DialogFragment implements View.OnClickListener, DigitInputListener {

    public static CheckPinDialog newInstance(boolean loadData) {
        CheckPinDialog fragment = new CheckPinDialog();
        Bundle args = new Bundle();
        // Kept in the fragment arguments, which Android restores when it recreates the fragment,
        // so the flag survives recreation.
        args.putBoolean(IS_LOAD_DATA, loadData);
        fragment.setArguments(args);

        return fragment;
    }

    private static final String IS_LOAD_DATA = "IS_LOAD_DATA";

    @Bind(R.id.dp_pin) DigitPinView mDigPin;

    @Bind(R.id.ll_container) LinearLayout mLlContainer;

    /**
     * False unless readArguments finds the flag; it is read only in the valid-check branch.
     */
    boolean loadData;

    private Call<ResponseBody> pendingCall;
    /**
     * Holds the latest forgot-PIN call, separate from the check call; each tap overwrites it.
     */
    private Call<ResponseBody> forgotPinCall;
    HashMap<String, String> headers = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestHeaders.fill(headers, getContext());
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Resets the verified flag to false every time the dialog is created; nothing in this
        // class sets it back to true.
        PreferenceStore.setPinVerified(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_check_pin, container, false);
        ButterKnife.bind(this, root);

        prepareView(root);

        // Unlike the change dialog, the empty state shows no text.
        mDigPin.setEmptyText("");
        setupDigitPin();

        readArguments();

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void setupDigitPin() {
        // Set this fragment as a listener to get PIN results
        mDigPin.setListenerDigit(this);
    }

    private void prepareView(View root) {
    }

    /**
     * Read values from arguments that set from newInstance method
     */
    public void readArguments() {
        if (getArguments() != null) {
            // Defaults to false when the key is absent.
            loadData = getArguments().getBoolean(IS_LOAD_DATA, false);
        }
    }

    protected void ensureLoggedIn() {
        // Starts a session only when none is active, so repeated requests do not start it twice.
        if(!SessionManager.getInstance().isActive()) {
            SessionManager.getInstance().start(getActivity());
        }
    }

    protected void releaseSession(){
        // When the fragment is detached, nothing is stopped and the session stays as it was.
        if(isAdded()){
            if(SessionManager.getInstance().isActive()){
                SessionManager.getInstance().stop();
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDigitsEntered(List<Integer> pin) {
        // Null or any count other than four digits is ignored, so nothing is sent until the pad is
        // full.
        if (pin != null && pin.size() == 4) {
            // Same as in ChangePinDialog: the digits are sent as they were entered, so 0, 4, 2, 7
            // gives "0427" and a leading zero is kept.
            HashMap<String, Object> params = new HashMap<>();
            params.put("pin", "" + pin.get(0) + pin.get(1) + pin.get(2) + pin.get(3));
            // Type 25 routes the response to the check branch of handleResponse.
            pendingCall = ApiClient.getInstance().requestWithParams(subscriber, 25, PinCheckResponse.class,
                    "https://api.service.example/api/user/check_pin/", headers, params);
            ensureLoggedIn();
        }
    }

    /**
     * The listener callback leaves this dialog open; it closes only through a valid check.
     */
    @Override
    public void dismissDialog() {
        // do nothing
    }

    /**
     * Raw Subscriber, so onNext receives Object and casts it to ApiResponse. onCompleted and
     * onError are empty, so only onNext changes the UI or the session.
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
            ApiResponse response = (ApiResponse) o;
            handleResponse(response);
        }

        public void handleResponse(ApiResponse apiResponse) {
            switch (apiResponse.getRequestType()) {
                case 25:
                    switch (apiResponse.getResultCode()) {
                        case 1000:
                            PinCheckResponse pinResponse = (PinCheckResponse) apiResponse.getData();
                            if (pinResponse != null && pinResponse.isValid()) {
                                // The host is notified only when both hold. For example,
                                // newInstance(true) shown from another activity, or
                                // newInstance(false) anywhere, takes the else branch, which
                                // releases the session and dismisses.
                                if (loadData && getActivity() instanceof AntiSocialActivity) {
                                    ((AntiSocialActivity) getActivity()).onPinDialogClosed();
                                    // dismiss is guarded because the response may arrive after the
                                    // fragment has been removed.
                                    if (isAdded()) {
                                        dismiss();
                                    }
                                } else {
                                    releaseSession();
                                    if (isAdded()) {
                                        dismiss();
                                    }
                                }
                            } else {
                                // An invalid PIN keeps the dialog open; the pad is cleared at the
                                // end of handleResponse for another try.
                                if (isAdded()){
                                    releaseSession();
                                    Toast.makeText(getActivity(), getString(R.string.pin_incorrect), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 1001: {
                            if (isAdded()){
                                releaseSession();
                                Toast.makeText(getActivity(), getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        case 1003: {
                            // Parse the server's error body off the main thread, then show its message
                            Observable.just(apiResponse.getErrorMessage())
                                    .map(errorJson -> {
                                        // Yields the server message, or an empty string when it is
                                        // absent or empty. A parse failure reaches the empty error
                                        // handler, so no toast appears.
                                        BadRequestModel model = new Gson().fromJson(errorJson, BadRequestModel.class);
                                        return model != null && model.getMessage() != null && !model.getMessage().isEmpty()
                                                ? model.getMessage() : "";
                                    })
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(message -> {
                                        // Runs on the main thread after parsing, so attachment is
                                        // checked again before the session is released and the
                                        // toast shown.
                                        if (isAdded()) {
                                            releaseSession();
                                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                        }
                                    }, throwable -> {
                                    });
                            break;
                        }
                        case 1004: {
                            if (isAdded()){
                                releaseSession();
                                AppUtils.showServerError(getActivity());
                            }
                            break;
                        }
                        default:
                            if (isAdded()){
                                releaseSession();
                                AppUtils.showUnknownError(getActivity());
                            }
                            break;
                    }
                    break;
                // Responses to the forgot-PIN request sent from clickForgotPin.
                case 45: {
                    switch (apiResponse.getResultCode()) {
                        case 1000:
                            // Success only shows a toast; the dialog stays open, and the shared
                            // tail below releases the session.
                            if (isAdded()){
                                Toast.makeText(getActivity(), getString(R.string.pin_send_email), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 1001: {
                            if (isAdded()){
                                releaseSession();
                                Toast.makeText(getActivity(), getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        case 1003: {
                            // Parsed the same way as for type 25, with the same empty string
                            // fallback and silent failure.
                            Observable.just(apiResponse.getErrorMessage())
                                    .map(errorJson -> {
                                        BadRequestModel model = new Gson().fromJson(errorJson, BadRequestModel.class);
                                        return model != null && model.getMessage() != null && !model.getMessage().isEmpty()
                                                ? model.getMessage() : "";
                                    })
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(message -> {
                                        if (isAdded()) {
                                            releaseSession();
                                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                        }
                                    }, throwable -> {
                                    });
                            break;
                        }
                        case 1004: {
                            if (isAdded()){
                                releaseSession();
                                AppUtils.showServerError(getActivity());
                            }
                            break;
                        }
                        default:
                            if (isAdded()){
                                releaseSession();
                                AppUtils.showUnknownError(getActivity());
                            }
                            break;
                    }
                    break;
                }
            }
            // Runs after any response, whatever the branch, so the pad is emptied for the next
            // attempt. It also releases the session for branches that did not, such as a valid
            // check with loadData set.
            releaseSession();
            mDigPin.clearPin();
        }
    };

    /**
     * Here the session is started before the request is sent, the reverse of onDigitsEntered. The
     * request carries no parameters and is tagged type 45.
     */
    @OnClick(R.id.tv_forgot_pin) protected void clickForgotPin() {
        ensureLoggedIn();
        forgotPinCall = ApiClient.getInstance().request(subscriber, 45, ForgotPinResponse.class,
                "https://api.service.example/api/user/forgot_pin/", headers);
    }
}
