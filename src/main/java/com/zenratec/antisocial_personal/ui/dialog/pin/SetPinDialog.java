/*
 * Full-screen dialog where the user enters a new four-digit PIN twice and saves it on the server.
 * The first entry is stored in firstPin and the title changes to the confirm prompt. A matching
 * second entry is posted to set_pin as request type 24. A mismatch clears the entry and shows a
 * toast, and firstPin is kept for another try. For a type-24 reply, result 1000 stores the PIN as
 * enabled and no longer required, refreshes a SettingActivity host and dismisses; other codes show
 * errors. After every reply the entry is cleared and the session is stopped if still attached.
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

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.activity.SettingActivity;
import com.zenratec.antisocial_personal.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.ui.view.DigitPinView;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.listener.DigitInputListener;
import com.zenratec.antisocial_personal.util.session.SessionManager;

import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import rx.Subscriber;

public class SetPinDialog extends DialogFragment implements View.OnClickListener, DigitInputListener {

    @Bind(R.id.dp_pin)
    DigitPinView mDigPin;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Reassigned each time a confirmed pin is sent.
     */
    private Call<ResponseBody> call;
    HashMap<String, String> headers = new HashMap<>();

    // first entered pin, -1 while nothing was entered yet
    private int firstPin = -1;

    /**
     * Creates the dialog with no arguments.
     */
    public static SetPinDialog newInstance() {
        SetPinDialog fragment = new SetPinDialog();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Filled once here, so the set_pin request reuses the same headers.
        RequestHeaders.fill(headers, getContext());

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_pin, container, false);

        // Must run before mDigPin and mTvTitle are used below; until then both are null.
        ButterKnife.bind(this, view);

        initViews(view);

        mDigPin.setEmptyText(getString(R.string.cancel));

        // Registers this dialog so completed entries reach onPinEntered and cancel reaches
        // onCancel.
        setupPinListener();

        readArguments();

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onPinEntered(List<Integer> pin) {
        // The attached check comes first because getString and the toast below need the activity.
        // Null or any length other than four is ignored.
        if (!isAdded() || pin == null || pin.size() != 4) return;
        // the four digits form one number
        int numbersInPin = pin.get(0) * 1000 + pin.get(1) * 100 + pin.get(2) * 10 + pin.get(3);
        // Example: digits 0, 4, 2, 7 give 427. The comparison uses this number, while the request
        // body below sends the string "0427".
        if (firstPin == -1) {
            firstPin = numbersInPin;
            mTvTitle.setText(getString(R.string.confirm_pin));
            mDigPin.clearPin();
        } else {
            if (firstPin == numbersInPin) {
                HashMap<String, Object> body = new HashMap<>();
                body.put("pin", "" + pin.get(0) + pin.get(1) + pin.get(2) + pin.get(3));
                // Type 24 tags the reply for handleResult, and the reply body is parsed as
                // ResponseBody.
                call = ApiClient.getInstance().sendRequest(subscriber, 24, ResponseBody.class, "https://api.backend.example/api/user/set_pin/", headers, body);
                requestAuthorization();
            } else {
                mDigPin.clearPin();
                // firstPin is kept, so the next entry is compared against the first one again.
                Toast.makeText(getActivity(), getString(R.string.your_pin_not_equals), Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public void onCancel() {
        dismiss();
    }

    private void setupPinListener() {
        mDigPin.setListenerDigit(this);
    }

    private void initViews(View view) {
    }

    public void readArguments() {
        if (getArguments() != null) {
        }
    }

    /**
     * Starts the session only if it is not already running.
     */
    protected void requestAuthorization() {
        if (!SessionManager.getInstance().isStarted()) {
            SessionManager.getInstance().start(getActivity());
        }
    }

    /**
     * Stops the session only while the fragment is attached and the session is running.
     */
    protected void revokeAuthorization() {
        if (isAdded() && SessionManager.getInstance().isStarted()) {
            SessionManager.getInstance().stop();
        }
    }

    /**
     * Field initializers run at construction, so this subscriber exists before any pin can be
     * sent. onCompleted and onError are empty, so only onNext drives the result handling.
     */
    Subscriber<com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse> subscriber
            = new Subscriber<com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse response) {
            handleResult(response);
        }

        public void handleResult(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse response) {
            switch (response.getRequestType()) {
                // Only type 24 has a branch. Any other type falls through to the clearing and
                // revokeAuthorization below.
                case 24:
                    switch (response.getResultCode()) {
                        case 1000:
                            // Both flags are written even if the fragment has detached; the
                            // refresh and the dismiss need it to be attached.
                            PreferenceStore.setPinSetupRequired(false);
                            PreferenceStore.setPinEnabled(true);
                            if (isAdded() && getActivity() instanceof SettingActivity) {
                                ((SettingActivity) getActivity()).refreshPinState();
                            }
                            if (isAdded()) {
                                dismiss();
                            }
                            break;

                        case 1001:
                            if (isAdded()) {
                                // Shows the dialog on the activity's fragment manager, tagged with
                                // its class name.
                                CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                                checkInternetDialog.show(
                                        getActivity().getSupportFragmentManager(),
                                        CheckInternetDialog.class.getName());
                            }
                            break;

                        case 1003:
                            if (isAdded()) {
                                AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                            }

                            break;

                        case 1004:
                            if (isAdded()) {
                                AppUtils.showRequestError(getActivity());
                            }
                            break;

                        default:
                            if (isAdded()) {
                                AppUtils.showUnknownError(getActivity());
                            }
                    }
                    break;

            }
            // Runs for every reply, even right after dismiss was called.
            mDigPin.clearPin();
            revokeAuthorization();
        }
    };
}
