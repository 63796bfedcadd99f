/*
 * Full-screen dialog that turns off the user's PIN in two server steps. A four-digit entry from
 * the DigitPinView is sent to check_pin as request type 25. If the reply reports the PIN correct,
 * the shared subscriber sends an empty pin to set_pin as request type 24. Success on that request
 * disables the PIN in PreferenceStore, refreshes a SettingActivity host and dismisses. Both
 * requests report to one subscriber, which branches on request type and then result code. Error
 * branches show a message only while the fragment is attached.
 */
package com.zenratec.antisocial_personal.ui.dialog.pin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.model.PinCheckResponse;
import com.zenratec.antisocial_personal.logic.model.error.BadRequestModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.activity.SettingActivity;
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

public class DeletePinDialog extends DialogFragment implements View.OnClickListener, DigitInputListener {

    /**
     * Filled once in onCreate and reused for both the check_pin and the set_pin request.
     */
    HashMap<String, String> headers = new HashMap<>();
    /**
     * Holds whichever request was sent last, so the set_pin call replaces the check_pin call.
     */
    Call<ResponseBody> call;

    @Bind(R.id.dp_pin)
    DigitPinView mDigPin;
    /**
     * Set from the IS_LOAD_DATA argument in readArguments. Stays false when there are no arguments
     * or the key is absent.
     */
    private boolean loadData;

    /**
     * Creates the dialog with no arguments, so readArguments leaves loadData false.
     */
    public static DeletePinDialog newInstance() {
        DeletePinDialog fragment = new DeletePinDialog();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before any view exists, so the headers are ready before onPinEntered can send a
        // request.
        RequestHeaders.fill(headers, getContext());

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        // Clears the stored verified flag each time the fragment is created, including when it is
        // re-created.
        PreferenceStore.setPinVerified(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete_pin, container, false);

        // Must run before mDigPin is used below; until then the field is null.
        ButterKnife.bind(this, view);

        initViews(view);

        mDigPin.setEmptyText(getString(R.string.cancel));

        // Registers this dialog as the DigitInputListener, so completed entries reach onPinEntered
        // and cancel reaches onCancel.
        setupPinListener();

        readArguments();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void setupPinListener() {
        mDigPin.setListenerDigit(this);
    }

    private void initViews(View view) {

    }

    public void readArguments() {
        if (getArguments() != null) {
            loadData = getArguments().getBoolean("IS_LOAD_DATA", false);
        }
    }

    /**
     * Starts the session only if it is not already running, so a repeated entry does not restart
     * it.
     */
    protected void requestAuthorization() {
        if (!SessionManager.getInstance().isStarted()) {
            SessionManager.getInstance().start(getActivity());
        }
    }

    /**
     * Stops the session only while the fragment is attached. A reply that arrives after detaching
     * leaves the session running.
     */
    protected void revokeAuthorization() {
        if (isAdded() && SessionManager.getInstance().isStarted()) {
            SessionManager.getInstance().stop();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPinEntered(List<Integer> list) {
        // Null or any length other than four is ignored, with no message and no request.
        if (list == null || list.size() != 4) {
            return;
        }

        // Example: digits 0, 4, 2, 7 give "0427" in the body, keeping the leading zero.
        HashMap<String, Object> body = new HashMap<>();
        body.put("pin", "" + list.get(0) + list.get(1) + list.get(2) + list.get(3));
        // Type 25 tags the reply so handleResult routes it to the check branch; the reply data is
        // parsed as PinCheckResponse.
        call = ApiClient.getInstance().sendRequest(subscriber, 25, PinCheckResponse.class, "https://api.backend.example/api/user/check_pin/", headers, body);
        requestAuthorization();
    }

    @Override
    public void onCancel() {
        dismiss();
    }

    /**
     * Field initializers run at construction, so this subscriber exists before any pin can be
     * entered. onCompleted and onError are empty, so only onNext moves the flow forward.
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

        // Switches first on the request type the reply was tagged with, then on its result code.
        public void handleResult(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse response) {
            switch (response.getRequestType()) {

                case 25:
                    switch (response.getResultCode()) {
                        case 1000:
                            // The cast is valid because request 25 was sent with PinCheckResponse
                            // as its data class. A null result counts as an incorrect pin.
                            PinCheckResponse pinCheckResponse = (PinCheckResponse) response.getData();
                            if (pinCheckResponse != null && pinCheckResponse.isCorrect()) {
                                // the entered pin is right, so clear it on the server
                                HashMap<String, Object> body = new HashMap<>();
                                body.put("pin", "");
                                // Sends an empty pin through the same subscriber as type 24, so
                                // its reply re-enters this method in the case-24 branch.
                                call = ApiClient.getInstance().sendRequest(
                                        DeletePinDialog.this.subscriber, 24, ResponseBody.class,
                                        "https://api.backend.example/api/user/set_pin/", headers, body);
                                return;
                            } else {
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), getString(R.string.pin_incorrect), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;

                        // Clears the entry and shows the server's error text.
                        case 1003:
                            mDigPin.clearPin();
                            if (isAdded()) {
                                AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                            }

                            break;

                        case 1004:
                            if (isAdded()) {
                                AppUtils.showRequestError(getActivity());
                            }
                            mDigPin.clearPin();
                            break;

                        // The entry is cleared only while attached, together with the
                        // unknown-error message.
                        default:
                            if (isAdded()) {
                                mDigPin.clearPin();
                                AppUtils.showUnknownError(getActivity());
                            }
                            break;
                    }
                    break;

                case 24:
                    // For set_pin the entry is cleared for every result code, before the code is
                    // examined.
                    mDigPin.clearPin();
                    switch (response.getResultCode()) {
                        case 1000:
                            // The local flag is written even if the fragment has detached; the
                            // refresh and the dismiss need it to be attached.
                            PreferenceStore.setPinEnabled(false);
                            if (isAdded() && getActivity() instanceof SettingActivity) {
                                ((SettingActivity) getActivity()).refreshPinState();
                            }
                            if (isAdded()) {
                                dismiss();
                            }
                            break;

                        case 1001:
                            if (isAdded()) {
                                Toast.makeText(getActivity(), getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case 1003:
                            // the error text is a JSON body; its message is shown
                            String errorMessage = response.getErrorMessage();
                            // Parses on a new thread and shows the toast on the main thread. A
                            // missing model or empty message becomes "", and a parse exception
                            // reaches the empty error handler, so no toast is shown. The break
                            // below and revokeAuthorization run without waiting for this chain.
                            Observable.just(errorMessage)
                                    .map(json -> {
                                        BadRequestModel model = new Gson().fromJson(json, BadRequestModel.class);
                                        return model != null && model.getMessage() != null && !model.getMessage().isEmpty()
                                                ? model.getMessage() : "";
                                    })
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            message -> {
                                                if (isAdded()) {
                                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                                }
                                            },
                                            throwable -> {
                                            });
                            break;

                        case 1004:
                            if (isAdded()) {
                                AppUtils.showRequestError(getActivity());
                            }
                            break;

                        default:
                            if (isAdded()) {
                                mDigPin.clearPin();
                                AppUtils.showUnknownError(getActivity());
                            }
                    }
                    break;
            }

            // Runs after every response, except an accepted pin check whose set_pin request is pending.
            revokeAuthorization();
        }
    };
}
