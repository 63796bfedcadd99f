/*
 * Runs a full-screen PIN change in three steps on one digit pad. First the current PIN is checked
 * with the server, then a new PIN is entered, then it is entered again and sent if both entries
 * match. The title text is the only step marker: onDigitsEntered reads it to choose the step, and
 * the check response moves it forward. Each request goes through ApiClient with the headers filled
 * in onCreate and reports to the one subscriber, which tells requests apart by the type number
 * given when sending (25 for the check, 24 for the set).
 */
package com.zenratec.antisocial_personal.ui.dialog.pin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.model.PinCheckResponse;
import com.zenratec.antisocial_personal.logic.model.error.BadRequestModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.view.DigitPinView;
import com.zenratec.antisocial_personal.util.AppUtils;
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

public class ChangePinDialog extends DialogFragment implements View.OnClickListener, DigitInputListener {

    /**
     * Sets no arguments, so readArguments finds nothing to read for this dialog.
     */
    public static ChangePinDialog newInstance() {
        ChangePinDialog fragment = new ChangePinDialog();

        return fragment;
    }

    @Bind(R.id.dp_pin) DigitPinView mDigPin;
    @Bind(R.id.tv_title) TextView mTvTitle;

    /**
     * Holds the latest call returned by ApiClient; each new request overwrites it.
     */
    private Call<ResponseBody> pendingCall;
    /**
     * The first new-PIN entry as a number, kept for comparison with the confirmation entry; it
     * stays 0 until the new-PIN step has run once.
     */
    private int expectedPin;
    /**
     * Filled once in onCreate and reused by every request, so it is populated before onCreateView
     * wires the pad that triggers requests.
     */
    HashMap<String, String> headers = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestHeaders.fill(headers, getContext());
        // setStyle has to run before the dialog is built, which is why it is called in onCreate
        // rather than with the view.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_change_pin, container, false);
        // Binding must happen before mDigPin and mTvTitle are used below; the generated binder
        // fails if either view id is missing from the layout.
        butterknife.ButterKnife.bind(this, root);

        prepareView(root);

        // Both the pad's empty text and its bottomText show the cancel string.
        mDigPin.setEmptyText(getString(R.string.cancel));
        setupDigitPin();

        readArguments();


        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDigitsEntered(List<Integer> inPin) {
        // Null or any count other than four digits is ignored, so a partly filled pad sends
        // nothing.
        if (inPin != null && inPin.size() == 4) {
            // The digits become one number for comparing the two new-PIN entries, e.g. 1, 2, 3, 4
            // gives 1234. The sent string keeps every digit, so 0, 4, 2, 7 is sent as "0427".
            int newPin = inPin.get(0) * 1000 + inPin.get(1) * 100 + inPin.get(2) * 10 + inPin.get(3);
            // The step is chosen by matching the title text against string resources. A
            // confirm_pin title means compare and send, an enter_new_pin title means store the
            // first entry, and any other title, such as the layout's initial one, means check the
            // current PIN.
            if (mTvTitle.getText().equals(getString(R.string.confirm_pin))) {
                // On a mismatch the title stays at confirm and expectedPin is kept, so the next
                // four digits are compared with the same first entry. For example, 1234 then 1243
                // clears the pad and asks again.
                if (expectedPin != newPin) {
                    mDigPin.clearPin();
                    Toast.makeText(getActivity(), getString(R.string.your_pin_not_equals), Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("pin", "" + inPin.get(0) + inPin.get(1) + inPin.get(2) + inPin.get(3));
                    // Type 24 tags this request so handleResponse routes its result to the set
                    // branch.
                    pendingCall = ApiClient.getInstance().requestWithParams(subscriber, 24, ResponseBody.class,
                            "https://api.service.example/api/user/set_pin/", headers, params);
                    // The session is started after the request has been handed to ApiClient and is
                    // stopped by releaseSession when the response is handled.
                    ensureLoggedIn();
                }
            } else if (mTvTitle.getText().equals(getString(R.string.enter_new_pin))) {
                // The pad is cleared so the same view takes the confirmation entry.
                expectedPin = newPin;
                mTvTitle.setText(getString(R.string.confirm_pin));
                mDigPin.clearPin();
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("pin", "" + inPin.get(0) + inPin.get(1) + inPin.get(2) + inPin.get(3));
                // On a valid result this check moves the title to enter_new_pin; otherwise the
                // title is unchanged and the next entry is checked again.
                pendingCall = ApiClient.getInstance().requestWithParams(subscriber, 25, PinCheckResponse.class,
                        "https://api.service.example/api/user/check_pin/", headers, params);
                ensureLoggedIn();
            }
        }
    }

    @Override
    public void dismissDialog() {
        // In this dialog the listener callback closes the dialog.
        dismiss();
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
                case 24: {
                    switch (apiResponse.getResultCode()) {
                        // Every case of type 24 returns, so each releases the session itself and
                        // skips the shared releaseSession at the end. Only the success case closes
                        // the dialog, and only while it is still attached.
                        case 1000: {
                            if (isAdded()) {
                                dismissDialog();
                            }
                            releaseSession();
                            return;
                        }
                        // Type 24 passes the raw error message to AppUtils, whereas type 25 parses
                        // it as JSON first.
                        case 1003: {
                            if (isAdded())
                                AppUtils.showError(getActivity(), apiResponse.getErrorMessage());
                            releaseSession();
                            return;
                        }
                        default: {
                            releaseSession();
                            return;
                        }
                    }
                }
                case 25:
                    switch (apiResponse.getResultCode()) {
                        case 1000:
                            // A null body or isValid false shows pin_incorrect and leaves the
                            // title unchanged, so the next entry is another check.
                            PinCheckResponse pinResponse = (PinCheckResponse) apiResponse.getData();
                            if (pinResponse != null && pinResponse.isValid()) {
                                if (isAdded())
                                    mTvTitle.setText(getString(R.string.enter_new_pin));
                                mDigPin.clearPin();
                            } else {
                                if (isAdded())
                                    Toast.makeText(getActivity(), getString(R.string.pin_incorrect), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // Each case below shows its message only while the fragment is attached.
                        case 1001: {
                            if (isAdded())
                                Toast.makeText(getActivity(), getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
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
                                        // Checked on the main thread after parsing, because the
                                        // fragment may have been removed in the meantime.
                                        if (isAdded())
                                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    }, throwable -> {
                                    });
                            break;
                        }
                        case 1004: {
                            if (isAdded())
                                AppUtils.showServerError(getActivity());
                            break;
                        }
                        default:
                            if (isAdded())
                                AppUtils.showUnknownError(getActivity());
                            break;
                    }
                    // Runs for every result code of type 25, so the pad is empty after any check
                    // outcome.
                    mDigPin.clearPin();
                    break;
            }
            // Reached after type 25 and for any unlisted type; it stops the session only when the
            // fragment is attached and the session is active.
            releaseSession();
        }
    };

    private void setupDigitPin() {
        // Set this fragment as a listener to get PIN results
        mDigPin.setListenerDigit(this);
        // The field is set directly, next to setEmptyText in onCreateView, so both show cancel.
        mDigPin.bottomText = getContext().getString(R.string.cancel);
    }

    private void prepareView(View root) {
    }

    /**
     * Read values from arguments
     */
    public void readArguments() {
        if (getArguments() != null) {
        }
    }

    protected void ensureLoggedIn() {
        // A session is started only when none is active, so repeated requests do not start it
        // twice.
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
}
