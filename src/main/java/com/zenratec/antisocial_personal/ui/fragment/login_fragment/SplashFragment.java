/*
 * Runs the splash screen's session check: when no token is stored it posts the device id and name
 * as request type 46, otherwise it fetches account info with the stored token as request type 20.
 * Both requests report to one shared Subscriber, whose handleResponse switches on the request type
 * and then on the status code. A status-1000 type-46 response stores the token and an account
 * state, and either opens the login screen or chains into the type-20 request. A status-1000
 * type-20 response saves the blocking mode and opens the main or login screen. Most UI steps check
 * isAdded because responses can arrive after the fragment has detached.
 */
package com.zenratec.antisocial_personal.ui.fragment.login_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.model.AccessAcountModel;
import com.zenratec.antisocial_personal.logic.model.BlockingModeModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.activity.AntiSocialActivity;
import com.zenratec.antisocial_personal.ui.activity.LoginActivity;
import com.zenratec.antisocial_personal.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;

import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import rx.Subscriber;

public class SplashFragment extends BaseFragment implements View.OnClickListener {

    private final int splashDelayMs = 1200;

    /**
     * Null until ButterKnife.bind runs in onCreateView.
     */
    @Bind(R.id.ll_splash)
    LinearLayout mLlContent;

    private Handler mHandler;
    /**
     * Holds the pending account-info call so onDestroy can cancel it.
     */
    private Call<ResponseBody> accountCall;

    private String valueData;

    /**
     * Set from a type-46 response before it is saved to PreferenceStore.
     */
    private String mToken;

    /**
     * Both maps are reused across requests and are cleared before each one is filled, so entries
     * from an earlier request are not sent again.
     */
    HashMap<String, Object> requestParams = new HashMap<>();
    HashMap<String, String> headers = new HashMap<>();

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public void onDestroy() {
        // Cancelling the call and then unsubscribing keeps a late response from reaching
        // handleResponse after the fragment is gone.
        if (accountCall != null) {
            accountCall.cancel();
        }
        subscriber.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar is hidden only when the host is LoginActivity; other hosts are left
        // unchanged.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setToolbarVisibility(View.GONE);
        }

        View root = inflater.inflate(R.layout.fragment_splash, container, false);
        // Binding must come before setupListeners, which dereferences mLlContent.
        ButterKnife.bind(this, root);
        initViews(root);
        setupListeners();

        // Because this runs from onCreateView, the session requests are sent again each time the
        // view is recreated.
        checkSession();
        return root;
    }

    private void setupListeners() {
        mLlContent.setOnClickListener(this);
    }

    private void initViews(View view) {
    }

    public void checkSession() {
        // Arguments are read before the isAdded check, so valueData is set even when the method
        // returns early.
        if (getArguments() != null) {
            valueData = getArguments().getString("VALUE_DATA");
        }

        // Later steps need getContext and getActivity, which are only usable while attached.
        if (!isAdded()) {
            return;
        }

        // Without a stored token a new account is requested first, otherwise the account info is loaded directly
        if (PreferenceStore.getToken().isEmpty()) {
            requestAccessAccount();
        } else {
            headers.clear();
            // The stored-token path gets its headers from RequestHeaders.fillHeaders, while the
            // chained request in handleResponse builds its Authorization header by hand.
            RequestHeaders.fillHeaders(headers, getContext());
            // The device id is appended as a single query parameter, giving a URL ending in
            // "?device_id=" followed by the id.
            accountCall = ApiClient.getInstance().request(subscriber, 20, BlockingModeModel.class, "https://api.app.example/api/account_info/".concat("?").concat("device_id").concat("=").concat(AppUtils.getDeviceId(getActivity())), (Map) headers);
        }
    }

    /*
    * Opens the main screen if the fragment is still attached
    * */
    Runnable delayedRunnable = () -> {
        if (isAdded()) {
            openMainScreen();
        }
    };

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * The intent flags make AntiSocialActivity the root of a fresh task, so Back cannot return to
     * the login screen.
     */
    final void openMainScreen() {
        getActivity().finish();
        Intent intent = new Intent(getActivity(), AntiSocialActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Extras from the intent that launched the current activity are forwarded, so data
        // delivered to it reaches the main screen.
        if (isAdded() && getActivity().getIntent() != null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
        }
        startActivity(intent);
    }

    private void openLoginScreen() {
        // Does nothing unless the host is LoginActivity, because only that activity can show the
        // login screen.
        if (isAdded() && getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showLoginScreen();
        }
    }

    private void requestAccessAccount() {
        requestParams.clear();
        requestParams.put("device_id", AppUtils.getDeviceId(getActivity()));
        requestParams.put("device_name", AppUtils.getDeviceName());
        // The response is delivered to subscriber.onNext and handled under case 46.
        ApiClient.getInstance().request(subscriber, 46, AccessAcountModel.class, "https://api.app.example/api/access_personal_account/", requestParams);
    }

    /**
     * One subscriber serves both request types; only onNext acts, passing each response to
     * handleResponse.
     */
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

        private void handleResponse(ApiResponse response) {
            switch (response.getRequestType()) {
                case 46: {
                    switch (response.getStatusCode()) {
                        case 1000: {
                            AccessAcountModel accessInfo = (AccessAcountModel) response.getData();
                            // A missing model or a null token is handled like a non-1000 status
                            // and shows the account error.
                            if (accessInfo != null && accessInfo.getToken() != null) {
                                mToken = accessInfo.getToken();
                                // Without personal info the token is saved, the login screen opens
                                // and the account state becomes 2; with personal info the state
                                // becomes 3 and the flow continues to the account-info request.
                                if (!accessInfo.hasPersonalInfo()) {
                                    PreferenceStore.saveToken(mToken);
                                    openLoginScreen();
                                    PreferenceStore.saveAccountState(2);
                                } else {
                                    PreferenceStore.saveAccountState(3);
                                    PreferenceStore.saveToken(mToken);
                                    headers.clear();
                                    // With a token of "abc123" the header value becomes "Token
                                    // abc123".
                                    headers.put("Authorization", "Token".concat(" ").concat(mToken));
                                    if (isAdded()) {
                                        // The chained request uses the same subscriber, so its
                                        // response comes back through case 20.
                                        accountCall = ApiClient.getInstance().request(subscriber, 20, BlockingModeModel.class, "https://api.app.example/api/account_info/".concat("?").concat("device_id").concat("=").concat(AppUtils.getDeviceId(getActivity())), (Map) headers);
                                    }
                                }
                            } else {
                                AppUtils.showAccountError(getActivity());
                            }
                        }
                        break;
                        default: {

                            AppUtils.showAccountError(getActivity());
                        }
                    }
                }
                break;

                case 20: {
                    switch (response.getStatusCode()) {
                        case 1000: {
                            BlockingModeModel blockingMode = (BlockingModeModel) response.getData();
                            // The blocking mode is saved only when the model is present, but the
                            // navigation below runs either way.
                            if (isAdded() && blockingMode != null) {
                                AppUtils.saveBlockingMode(blockingMode, getActivity());

                            }
                            if (isAdded()) {
                                // The stored login flag alone decides between the main screen and
                                // the login screen.
                                if (PreferenceStore.isLoggedIn()) {
                                    openMainScreen();

                                } else {
                                    openLoginScreen();
                                }
                            }
                        }
                        break;

                        // Although default is listed before cases 1001 to 1004, Java still matches
                        // those explicit codes first, so default handles only other status codes.
                        default: {
                            if (isAdded()) {
                                ((LoginActivity) getActivity()).showFragment(SingInFragment.newInstance(), false);
                                AppUtils.showLoginError(getActivity());
                            }
                        }
                        break;
                        // commitAllowingStateLoss lets the dialog be added even if the activity
                        // has already saved its state, where a plain commit would throw.
                        case 1001: {
                            if (isAdded()) {
                                CheckInternetDialog dialog = new CheckInternetDialog();
                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                ft.add(dialog, dialog.getClass().getName());
                                ft.commitAllowingStateLoss();
                            }
                        }
                        break;
                        case 1003: {
                            if (isAdded()) {
                                // Shows the error text carried in the response itself.
                                AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                            }
                        }
                        break;

                        case 1004: {
                            if (isAdded()) {
                                // Status 1004 shows the generic server error instead of a message
                                // from the response.
                                AppUtils.showServerError(getActivity());
                            }
                        }
                        break;

                    }

                }
                break;
            }
        }
    };
}
