/*
 * Dialog that collects an e-mail address and registers it with the server. Tapping OK, or the
 * keyboard's enter or done action, calls clickOk, which validates the field and sends request type
 * 37 with the stored headers and an e-mail body. The reply reaches the subscriber field. Its
 * handleResponse hides progress and re-enables OK. On result 1000 it resets PreferenceStore to a
 * logged-in, non-anonymous profile, saves the token, restarts the host activity and dismisses;
 * other codes show a Snackbar or a generic error. The Handler opens the keyboard shortly after
 * each resume, onPause closes it, and onDestroy unsubscribes and cancels the pending call.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.app.AntiSocialApplication;
import com.zenratec.antisocial_personal.logic.model.SignUpModel;
import com.zenratec.antisocial_personal.logic.model.error.AuthorizationErrorModel;
import com.zenratec.antisocial_personal.logic.model.error.BadRequestModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.activity.AntiSocialActivity;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.LocaleUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.progress.SessionManager;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterUserDialog extends DialogFragment implements View.OnClickListener {

    @Bind(R.id.et_email) EditText mEtEmail;
    @Bind(R.id.btn_ok) TextView mBtnOk;
    @Bind(R.id.ll_container_register_user) LinearLayout mLlContainer;

    /**
     * Read from the "VALUE_DATA" argument in readArguments; it stays null when no arguments were
     * set.
     */
    private String valueData;

    /**
     * Header map filled in onCreate. clickOk reaches it as this.params because its local body map
     * has the same name.
     */
    HashMap<String,String> params = new HashMap<>();
    private Call<ResponseBody> call;
    private Handler handler;

    public static RegisterUserDialog newInstance() {
        return new RegisterUserDialog();
    }

    /**
     * Handler() binds to the Looper of the constructing thread, and onResume relies on it to run
     * the delayed focus code on that thread.
     */
    public RegisterUserDialog() {
        this.handler = new Handler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RequestHeaders.addHeaders(params, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_register_user, container, false);
        AppUtils.prepareDialog(getDialog());

        ButterKnife.bind(this, view);

        // These calls run after bind because the editor listener needs mEtEmail. readArguments
        // repeats on every view creation.
        initViews(view);
        setupEditorListener();
        readArguments();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getView() != null && isAdded()) {
            // Width becomes 90% of the screen width, truncated; 1080 px gives 972 px.
            getView().getLayoutParams().width = (int) (AppUtils.getScreenSize(getActivity()).x * 0.9);
        }

        // Focus the e-mail field and open the keyboard once the dialog is shown
        handler.postDelayed(() -> {
            // Because of the 100 ms delay, the dialog may already be detached when this runs.
            // Without an activity there is no input service to ask for the keyboard.
            if (getActivity() == null) return;
            mEtEmail.requestFocusFromTouch();
            InputMethodManager inputManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEtEmail, 0);
        }, 100);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard on every pause so it does not remain open once the dialog is no
        // longer in front.
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mEtEmail.getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the pair started by clickOk: unsubscribe marks the subscriber unsubscribed,
        // and cancel() aborts the Retrofit call if it is still running.
        if (subscriber != null)
            subscriber.unsubscribe();
        if (call != null)
            call.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @OnClick(R.id.btn_ok)
    protected void clickOk() {
        // An empty field only shows an inline error and sends nothing. Whitespace-only text counts
        // as non-empty and is sent.
        if (mEtEmail.getText().toString().isEmpty()) {
            if (mEtEmail.getText().toString().isEmpty()) {
                mEtEmail.setError(getString(R.string.field_requered));
            }
        } else {
            // Local body map that shadows the header field; the e-mail is run through
            // AppUtils.quote before sending.
            HashMap<String,Object> params = new HashMap<>();
            params.put("email", AppUtils.quote(mEtEmail.getText().toString()));

            call = ApiClient.getInstance().sendRequestWithBody(subscriber,
                    37,
                    SignUpModel.class,
                    "https://api.service.example/api/convert_anonymous/",
                    this.params,
                    params);

            // The progress indicator and the disabled button are set after the request has
            // started; handleResponse and onError undo both.
            showProgress();
            mBtnOk.setEnabled(false);
        }
    }

    private void setupEditorListener() {
        // Submit on the keyboard's enter key or "done" action
        mEtEmail.setOnEditorActionListener((textView, actionId, event) -> {
            // && binds tighter than ||, so either an enter key-down event or an IME "done" action
            // submits. A null event with any other action does not.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE) {
                clickOk();
            }
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs after clickOk.
            return false;
        });
    }

    private void initViews(View view) {
    }

    public void readArguments() {
        if (getArguments() != null) {
            valueData = getArguments().getString("VALUE_DATA");
        }
    }

    /**
     * Created with the fragment and reused by every clickOk. Once onDestroy unsubscribes it, it
     * stays unsubscribed.
     */
    Subscriber<ApiResponse> subscriber = new Subscriber<ApiResponse>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Any failure undoes the progress indicator and button state from clickOk before
            // showing the generic error.
            hideProgress();
            mBtnOk.setEnabled(true);
            if (isAdded()) {
                AppUtils.showUnknownError(getActivity());
            }
        }

        @Override
        public void onNext(ApiResponse apiResponse) {
            handleResponse(apiResponse);
        }

        public void handleResponse(ApiResponse apiResponse) {
            // Progress and the button are reset up front, for every reply, including request types
            // other than 37.
            hideProgress();
            mBtnOk.setEnabled(true);
            switch (apiResponse.getRequestType()) {
                case 37:
                    switch (apiResponse.getResultCode()) {
                        case 1000:
                            // The language is captured before PreferenceStore.clear() and written
                            // back after it, so the other stored values are wiped but the language
                            // is restored. If the fragment is detached, lang stays null and
                            // nothing is written back.
                            String lang = null;
                            if (isAdded()) {
                                lang = LocaleUtils.getLanguage(getContext());
                            }
                            PreferenceStore.clear();
                            if (isAdded() && lang != null) {
                                LocaleUtils.setLanguage(getContext(), lang);
                            }
                            // The new profile state is written after the clear so it is not wiped:
                            // profile type 3, the quoted e-mail, logged in and not anonymous.
                            PreferenceStore.setProfileType(3);

                            // The cast expects getData() to hold the SignUpModel type passed to
                            // sendRequestWithBody. The token is stored only when both user and
                            // token are non-null.
                            SignUpModel user = (SignUpModel) apiResponse.getData();
                            PreferenceStore.setEmail(AppUtils.quote(mEtEmail.getText().toString()));
                            PreferenceStore.setLoggedIn(true);
                            PreferenceStore.setAnonymous(false);

                            if (isAdded()) {
                                ((AntiSocialApplication) getActivity().getApplication()).setUserName(AppUtils.quote(mEtEmail.getText().toString()));
                            }
                            if (user != null && user.getToken() != null) {
                                PreferenceStore.setToken(user.getToken());
                            }

                            // Only an AntiSocialActivity host is restarted. With any other host
                            // the preferences are still updated, but the screen is left as it is.
                            if (isAdded() && getActivity() instanceof AntiSocialActivity) {
                                ((AntiSocialActivity) getActivity()).restartActivity();
                            }

                            // Runs whatever the host, while the fragment is attached.
                            if (isAdded())
                                dismissAllowingStateLoss();
                            break;
                        case 1001:
                            if (isAdded()) {
                                // Anchored to the dialog's container and restyled with the
                                // back_score background and white text.
                                Snackbar snackbar = Snackbar.make(mLlContainer, getString(R.string.check_internet_connection), Snackbar.LENGTH_LONG);
                                View view = snackbar.getView();
                                view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.back_score));
                                TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                            break;
                        case 1003:
                            // Parse the server's message off the main thread, then show it
                            Observable.just(apiResponse.getErrorMessage())
                                    .map(errorBody -> {
                                        // Gson gives null for a null or empty body, which ends as
                                        // an empty message. Malformed JSON goes to the no-op error
                                        // callback, so nothing is shown.
                                        BadRequestModel model = new Gson().fromJson(errorBody, BadRequestModel.class);
                                        return model != null && model.getMessage() != null && !model.getMessage().isEmpty() ? model.getMessage() : "";
                                    })
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(message -> {
                                        if (isAdded()) {
                                            Snackbar snackbar = Snackbar.make(mLlContainer, message, Snackbar.LENGTH_LONG);
                                            View view = snackbar.getView();
                                            view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.back_score));
                                            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                                            textView.setTextColor(Color.WHITE);
                                            snackbar.show();
                                        }
                                    }, throwable -> {});

                            break;
                        // Unlike 1003, this parses the body as AuthorizationErrorModel. It shows
                        // the server's message inside the dialog rather than passing the error to
                        // AppUtils.
                        case 1004:
                            Observable.just(apiResponse.getErrorMessage())
                                    .map(errorBody -> {
                                        AuthorizationErrorModel model = new Gson().fromJson(errorBody, AuthorizationErrorModel.class);
                                        return model != null && model.getMessage() != null && !model.getMessage().isEmpty() ? model.getMessage() : "";
                                    })
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(message -> {
                                        if (isAdded()) {
                                            Snackbar snackbar = Snackbar.make(mLlContainer, message, Snackbar.LENGTH_LONG);
                                            View view = snackbar.getView();
                                            view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.back_score));
                                            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
                                            textView.setTextColor(Color.WHITE);
                                            snackbar.show();
                                        }
                                    }, throwable -> {});

                            break;
                        default:
                            // Result codes other than 1000, 1001, 1003 and 1004 get the generic
                            // error.
                            if (isAdded()) {
                                AppUtils.showUnknownError(getActivity());
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the shared indicator only if none is showing and the fragment is attached, so repeated
     * calls do not stack.
     */
    protected void showProgress() {
        if (!SessionManager.getInstance().isShowing() && isAdded()) {
            SessionManager.getInstance().show(getActivity());
        }
    }

    protected void hideProgress() {
        if (isAdded() && SessionManager.getInstance().isShowing()) {
            SessionManager.getInstance().hide();
        }
    }

}
