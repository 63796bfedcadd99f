/*
 * Confirmation dialog that signs the user out. Tapping OK disables the button, shows the shared
 * progress indicator and sends a sign-out request whose reply arrives in the subscriber field.
 * handleResponse acts only on request type 9, which is the type clickOk sends, and then branches
 * on the result code. Result 1000 clears local user data, records analytics and restarts at the
 * login screen; the other codes show a Snackbar or hand off to AppUtils. Request headers are
 * collected once in onCreate and reused for the call, and progress is hidden at the end of every
 * reply.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.app.AntiSocialApplication;
import com.zenratec.antisocial_personal.logic.model.MessageModel;
import com.zenratec.antisocial_personal.logic.model.error.BadRequestModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.activity.LoginActivity;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.progress.SessionManager;

import org.json.JSONException;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogoutDialog extends DialogFragment {

    @Bind(R.id.tv_ok) TextView mTvLogout;
    @Bind(R.id.ll_container_logout) LinearLayout mLlContainer;

    /**
     * Header map filled in onCreate and sent with the sign-out request, so it must be populated
     * before clickOk runs.
     */
    private HashMap<String,String> params = new HashMap<>();
    private Call<ResponseBody> call;

    public static LogoutDialog newInstance() {
        return new LogoutDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RequestHeaders.addHeaders(params, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_logout, container, false);
        AppUtils.prepareDialog(getDialog());

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getView() != null && isAdded()) {
            // Sets the root view's width to 80% of the screen width, truncated by the cast; on a
            // 1080 px wide screen that is 864 px. The isAdded check guards getActivity().
            getView().getLayoutParams().width = (int) (AppUtils.getScreenSize(getActivity()).x * 0.8);
        }
    }

    @OnClick(R.id.tv_ok)
    protected void clickOk() {
        // Disabling the button stops a second sign-out request from being sent until
        // handleResponse re-enables it.
        mTvLogout.setEnabled(false);
        showProgress();

        // handleResponse matches on the request type 9 passed here. A reply carrying any other
        // type skips the inner switch, so the button stays disabled.
        call = new ApiClient().sendRequest(subscriber,
                9,
                MessageModel.class,
                "https://api.service.example/api/signout/",
                params);
    }

    @OnClick(R.id.tv_cancel)
    protected void clickCancel() {
        dismiss();
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the existing task before LoginActivity starts, so
     * Back cannot return to the signed-in screens. finish() then ends the host activity.
     */
    final void navigateToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * The indicator is shared through SessionManager.getInstance(). The isShowing check keeps a
     * second show from stacking on one that is already up, and isAdded ensures getActivity() is
     * non-null.
     */
    protected void showProgress() {
        if (!SessionManager.getInstance().isShowing() && isAdded()) {
            SessionManager.getInstance().show(getActivity());
        }
    }

    /**
     * Mirror of showProgress: it hides only while this fragment is attached and the indicator is
     * up, so calling it twice does nothing extra.
     */
    protected void hideProgress() {
        if (isAdded() && SessionManager.getInstance().isShowing()) {
            SessionManager.getInstance().hide();
        }
    }

    Subscriber<ApiResponse> subscriber = new Subscriber<ApiResponse>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ApiResponse apiResponse) {
            handleResponse(apiResponse);
        }

        public void handleResponse(ApiResponse apiResponse) {
            // The outer switch filters by request type and the inner switch by result code.
            // hideProgress at the end runs for every reply, matched or not.
            switch (apiResponse.getRequestType()) {
                case 9:
                    switch (apiResponse.getResultCode()) {
                        case 1000:
                            if (isAdded()) {
                                AppUtils.clearUserData(getActivity());
                                // Both analytics events share one try block. If building the
                                // Mixpanel properties throws JSONException, the Firebase event is
                                // skipped too, but flush and navigation still run because they sit
                                // outside the try.
                                try {
                                    ((AntiSocialApplication) getActivity().getApplication()).getMixpanel().track("User log out from app",
                                            AppUtils.getMixpanelProperties(getActivity()));
                                    ((AntiSocialApplication) getActivity().getApplication()).getFirebaseAnalytics().logEvent("User_log_out_from_app", AppUtils.getAnalyticsParams(getActivity()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ((AntiSocialApplication) getActivity().getApplication()).getMixpanel().flush();
                                navigateToLogin();
                            }

                            break;
                        case 1001:
                            if (isAdded()) {
                                // The Snackbar is anchored to the dialog's container view. Its
                                // background is recoloured, and its text colour is set through the
                                // snackbar_text view.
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
                                        // Gson returns null for a null or empty body, and the
                                        // check below maps that to "". Malformed JSON throws and
                                        // lands in the no-op error callback, so no Snackbar
                                        // appears.
                                        BadRequestModel model = new Gson().fromJson(errorBody, BadRequestModel.class);
                                        return model != null && model.getMessage() != null && !model.getMessage().isEmpty() ? model.getMessage() : "";
                                    })
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(message -> {
                                        // Checked again on the main thread because the fragment
                                        // may detach while parsing runs on the new thread.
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
                        case 1004:
                            if (isAdded()) {
                                AppUtils.handleAuthorizationError(getActivity());
                            }
                            break;
                        default:
                            if (isAdded()) {
                                AppUtils.showUnknownError(getActivity());
                            }
                            break;
                    }
                    // Re-enabled after every result code of request type 9, including 1000 after
                    // navigation has already been started.
                    mTvLogout.setEnabled(true);
                    break;
                default:
                    break;
            }
            hideProgress();
        }
    };
}
