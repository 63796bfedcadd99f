/*
 * Collects the current, new and confirmed password in a dialog, sends them as a parameter map to
 * the server through ApiClient, and reacts to the reply. clickOk checks that all three fields are
 * filled, starts the request with the shared subscriber and tag 23, and shows the app-wide
 * progress indicator held by SessionManager. The subscriber's onNext hides that indicator and
 * chooses a reaction by result code. The request headers are filled once in onCreate, before any
 * click can use them, and the subscriber is unsubscribed in onDestroy.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.model.chart.HourlyUsageStatsModel;
import com.zenratec.antisocial_personal.logic.model.error.BadRequestModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.session.SessionManager;

import java.util.HashMap;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordDialog extends DialogFragment implements View.OnClickListener {
    public static ChangePasswordDialog newInstance() {
        return new ChangePasswordDialog();
    }
    private Call<okhttp3.ResponseBody> requestCall;
    private String valueData;

    /**
     *
     *   Views
     *
     */

    @Bind(R.id.ll_container) LinearLayout mLlContainer;
    @Bind(R.id.et_current_password) EditText mEtCurPass;
    @Bind(R.id.et_new_password) EditText mEtNewPass;
    @Bind(R.id.et_confirm_password) EditText mEtConfPass;

    /**
     * Filled once by RequestHeaders.fillHeaders in onCreate, then passed unchanged with each
     * change-password request.
     */
    HashMap<String, String> headers = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext is available here because onCreate runs after the fragment is attached.
        RequestHeaders.fillHeaders(headers,getContext());
    }

    /**
     * On api response execute handle response method
     * */

    Subscriber<ApiResponse> subscriber = new Subscriber<ApiResponse>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ApiResponse response) {
            handleResponse(response);
        }

        // Hides the progress indicator first, then reacts only to replies tagged 23; replies with
        // any other tag do nothing more. Each branch checks isAdded, because the reply can arrive
        // after the dialog is detached, when getActivity and getString have no host to use.
        public void handleResponse(ApiResponse response){
            hideProgress();
            switch (response.getRequestType()){
                case 23:

                    // Result 1000 closes the dialog. 1001 shows the check-internet message, 1003
                    // shows the server's own message, 1004 hands over to AppUtils.handleAuthError,
                    // and any other code shows a generic try-again message.
                    switch (response.getResultCode()){
                        case 1000:
                            if (isAdded())
                                dismissAllowingStateLoss();
                            break;

                        case 1001:
                            if (isAdded()) {
                                // The snackbar is anchored on the container. Its background colour
                                // and white text are set by reaching into the snackbar's own text
                                // view, and the same styling is repeated in each branch that shows
                                // a message.
                                Snackbar snackbar = Snackbar.make(mLlContainer, getString(R.string.check_internet_connection), Snackbar.LENGTH_LONG);
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.back_score));
                                TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                            break;

                        case 1003:
                            // Parse the error message in the background and show it
                            Observable.just(response.getErrorMessage()).map(errorMessage -> {
                                        BadRequestModel model = new Gson().fromJson(errorMessage, BadRequestModel.class);
                                        return model != null && model.getMessage() != null && !model.getMessage().isEmpty() ? model.getMessage() : "";
                                    })
                                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(message -> {
                                                // isAdded is checked again because the dialog may
                                                // have closed while parsing ran.
                                                if (isAdded()) {
                                                    Snackbar snackbar = Snackbar.make(mLlContainer, message, Snackbar.LENGTH_LONG);
                                                    View snackbarView = snackbar.getView();
                                                    snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.back_score));
                                                    TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
                                                    textView.setTextColor(Color.WHITE);
                                                    snackbar.show();
                                                }
                                            },
                                            throwable -> {});

                            break;
                        case 1004:
                            if(isAdded()) {
                                AppUtils.handleAuthError(getActivity());
                            }
                            break;

                        default:
                            if (isAdded()) {
                                Snackbar snackbar = Snackbar.make(mLlContainer, getString(R.string.text_tv_desc_try_aggain), Snackbar.LENGTH_LONG);
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.back_score));
                                TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                            break;                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_change_password, container, false);
        // The dialog window is set up before the content views are bound.
        AppUtils.setupDialog(getDialog());
        ButterKnife.bind(this, view);
        initView(view);
        setupViews();
        // Reads "VALUE_DATA" only when arguments were set. newInstance sets none, so valueData
        // stays null on that path.
        readArguments();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null && isAdded()) {
            // Widens the dialog to 85% of the screen width, for example 1080 pixels to 918. This
            // is done in onResume, once the root view is attached and has layout params.
            getView().getLayoutParams().width = (int) (AppUtils.getScreenSize(getActivity()).x * 0.850);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(subscriber != null){
            // Unsubscribing stops onNext from running against a destroyed fragment. The subscriber
            // is created once per dialog instance, so after this it takes no further events.
            subscriber.unsubscribe();
        }
    }

    private void initView(View view) {

    }

    private void setupViews() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public void readArguments() {
        if (getArguments() != null) {
            valueData = getArguments().getString("VALUE_DATA");
        }
    }

    @OnClick(R.id.btn_cancel)
    protected void clickCancel() {
        dismiss();
    }

    @OnClick(R.id.btn_ok)
    protected void clickOk() {
        // Each empty field gets its own error, so all three can be flagged at once, and no request
        // is sent while any is empty. Text made only of spaces counts as filled here.
        if (mEtCurPass.getText().toString().isEmpty() || mEtNewPass.getText().toString().isEmpty() || mEtConfPass.getText().toString().isEmpty()) {
            if (mEtCurPass.getText().toString().isEmpty()) {
                mEtCurPass.setError(getString(R.string.field_requered));
            }
            if (mEtNewPass.getText().toString().isEmpty()) {
                mEtNewPass.setError(getString(R.string.field_requered));
            }
            if (mEtConfPass.getText().toString().isEmpty()) {
                mEtConfPass.setError(getString(R.string.field_requered));
            }
        }
        else {
            HashMap<String, Object> parameters = new HashMap<>();
            // Each value is passed through AppUtils.quote and stored under the key the request
            // sends to the server.
            parameters.put("current_password", AppUtils.quote(mEtCurPass.getText().toString()));
            parameters.put("password", AppUtils.quote(mEtNewPass.getText().toString()));
            parameters.put("password_confirmation", AppUtils.quote(mEtConfPass.getText().toString()));

            // Tag 23 comes back as the response's request type, which handleResponse switches on.
            // The expected model class, the headers and the parameters are passed along with the
            // subscriber.
            requestCall = ApiClient.getInstance().requestWithParams(subscriber, 23, HourlyUsageStatsModel.class,
                    "https://api.backend.example/api/change_password/", headers, parameters);

            // The indicator is shown only after the request has started; handleResponse hides it
            // when a reply arrives.
            showProgress();
        }

    }

    protected void showProgress() {
        // SessionManager holds one app-wide progress indicator, so it is shown only if none is
        // showing already and this fragment is attached to an activity.
        if (!SessionManager.getInstance().isProgressShowing() && isAdded()) {
            SessionManager.getInstance().showProgress(getActivity());
        }
    }

    protected void hideProgress() {
        // Hides the indicator only while attached and only if one is showing, so repeated calls do
        // nothing.
        if (isAdded() && SessionManager.getInstance().isProgressShowing()) {
            SessionManager.getInstance().hideProgress();
        }
    }
}
