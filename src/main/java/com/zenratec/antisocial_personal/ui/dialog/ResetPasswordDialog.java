/*
 * Dialog that takes an email address, sends a password-reset request through ApiClient and shows
 * the outcome on screen. onCreateView inflates and binds the layout, makes the keyboard Done/Enter
 * action use the same submit path as the Set label, and pre-fills the email from the DATA_EMAIL
 * argument. clickSet checks the field, starts a request tagged 39, disables Set and shows the
 * shared progress indicator. The reply comes back through the subscriber field, whose handler
 * opens an info dialog, shows the server's error in a snackbar or shows a generic error, then
 * re-enables Set and hides the progress.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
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
import com.zenratec.antisocial_personal.logic.model.MessageModel;
import com.zenratec.antisocial_personal.logic.model.error.BadRequestModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.progress.SessionManager;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordDialog extends DialogFragment {
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_set)
    TextView mTvSet;
    @Bind(R.id.et_reset_password_email)
    EditText mEtEmail;
    @Bind(R.id.ll_container)
    LinearLayout mLlContainer;

    private String email;

    /**
     * Filled with request headers in onCreate. clickSet builds its own local map for the request
     * body.
     */
    private HashMap<String, String> params = new HashMap<>();

    public static ResetPasswordDialog newInstance() {
        return new ResetPasswordDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestHeaders.addHeaders(params, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reset_password, container, false);

        AppUtils.prepareDialog(getDialog());
        // Binding must come before setupEditorListener and readArguments, because both use
        // mEtEmail and would otherwise hit a null field.
        ButterKnife.bind(this, view);

        setupEditorListener();

        readArguments();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getView() != null && isAdded()) {
            // Sets the width to 80% of the display width on every resume. For example, a
            // 1080-pixel-wide display gives 864, and 1081 also gives 864 because the cast
            // truncates 864.8.
            getView().getLayoutParams().width = (int) (AppUtils.getDisplaySize(getActivity()).x * 0.8);
        }
    }

    private Call<ResponseBody> pendingRequest;

    @OnClick(R.id.tv_cancel)
    protected void clickOk() {
        dismiss();
    }

    @OnClick(R.id.tv_set)
    protected void clickSet() {
        // An empty field shows the required-field error and returns before any request or UI
        // change. Text made only of spaces is not empty, so it is sent.
        if (mEtEmail.getText().toString().isEmpty()) {
            mEtEmail.setError(getString(R.string.field_requered));
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("email", mEtEmail.getText().toString());

        // The 39 tag comes back on the response and is the value handleResponse switches on, so it
        // must match the case label there.
        pendingRequest = new ApiClient().request(subscriber, 39,
                MessageModel.class, "https://api.app.example/api/password_reset/", params);

        // While Set is disabled, taps do nothing and the editor listener's isEnabled check blocks
        // keyboard submits, until a type-39 response enables it again.
        mTvSet.setEnabled(false);

        showProgress();
    }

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

        private void handleResponse(ApiResponse apiResponse) {
            // A response of any other type skips the inner handling and leaves Set as it is, but
            // still reaches hideProgress below.
            switch (apiResponse.getRequestType()) {

                case 39:

                    switch (apiResponse.getResultCode()) {
                        case 1000:
                            // The response can arrive after the dialog is detached, so the
                            // fragment calls are guarded.
                            if (isAdded()) {
                                MessageModel message = (MessageModel) apiResponse.getResult();

                                ShowInfoDialog dialog = ShowInfoDialog.newInstance(
                                        getString(R.string.reset_password),
                                        getString(R.string.instruction_send_email));
                                // The info dialog is shown on the activity's fragment manager, so
                                // it belongs to the activity and not to this dialog, which is
                                // dismissed next.
                                dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getName());

                                dismiss();
                            }
                            break;

                        // Result code 1003: the error body is parsed off the main thread and shown
                        // on it. A parse failure shows the shared error message instead of the
                        // snackbar.
                        case 1003:

                            Observable.just(apiResponse.getErrorMessage())
                                    // Extracts the server's error message, or an empty string
                                    .map(errorJson -> {
                                        BadRequestModel model = new Gson().fromJson(errorJson, BadRequestModel.class);
                                        // For example, a body whose message is "x" gives "x",
                                        // while a body with a null or empty message gives "",
                                        // which makes a snackbar with no text.
                                        return model != null && model.getMessage() != null
                                                && !model.getMessage().isEmpty() ? model.getMessage() : "";
                                    })
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(errorText -> {
                                        if (isAdded()) {
                                            Snackbar snackbar = Snackbar.make(mLlContainer, errorText, Snackbar.LENGTH_LONG);
                                            View snackbarView = snackbar.getView();
                                            snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.back_score));
                                            ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                                            snackbar.show();
                                        }
                                    }, throwable -> {
                                        if (isAdded()) {
                                            AppUtils.showErrorMessage(getActivity());
                                        }
                                    });
                            break;

                        default:
                            if (isAdded()) {
                                AppUtils.showErrorMessage(getActivity());
                            }
                            break;
                    }
                    // Runs for every type-39 result, including 1003 before its parse has finished,
                    // so Set is usable again right away.
                    mTvSet.setEnabled(true);
                    break;
            }

            // Only hides the indicator while the fragment is still added and the indicator is
            // showing.
            hideProgress();
        }
    };

    // --- Utility methods

    private void setupEditorListener() {
        mEtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so either an Enter key-down event or IME action Done
                // triggers a submit, but only while the Set button is enabled. Returning false
                // keeps the editor's default handling.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        || actionId == EditorInfo.IME_ACTION_DONE) && mTvSet.isEnabled()) {
                    clickSet();
                }
                return false;
            }
        });
    }

    private void readArguments() {
        // newInstance sets no arguments, so the field stays empty unless a caller supplies
        // DATA_EMAIL.
        if (getArguments() != null) {
            email = getArguments().getString("DATA_EMAIL");
            if (email != null) {
                mEtEmail.setText(email);
            }
        }
    }

    protected void showProgress() {
        // SessionManager is a single shared instance, so the indicator may already be up; show is
        // called only when it is not.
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
