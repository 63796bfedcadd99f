/*
 * A full-screen, top-aligned dialog where the user types an email address and sends it to the user
 * endpoint. onCreate fills the headers and sets the full-screen style. onCreateView styles the
 * window and pushes the card below the status bar and action bar. clickUpdate quotes the typed
 * text and sends it with request type 30. On result 1000 the subscriber stores the returned email
 * and closes. On an error it shows a message and leaves the dialog open so the user can try again.
 * A tap on the content view dismisses.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.model.EmailResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.progress.SessionManager;

import java.util.HashMap;

import rx.Subscriber;

/**
 * dialog
 */
public class EditEmailDialog extends DialogFragment {

    // View
    @Bind(R.id.ll_edit_email_card)
    LinearLayout mLlEditEmail;
    @Bind(R.id.et_email)
    EditText mEtEmail;

    private HashMap<String, String> headers = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestHeaders.addHeaders(headers, getContext());
        // setStyle only takes effect if it is called before the dialog is created, so it belongs
        // here rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_email, container, false);
        // getDialog is null when the fragment is not shown as a dialog, and the window can be null
        // too. Both are checked before styling.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.TOP);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(R.color.back_change_email);
        }
        ButterKnife.bind(this, view);
        int margin = getResources().getDimensionPixelSize(R.dimen.default_size);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlEditEmail.getLayoutParams();
        // The top margin adds the action bar and status bar heights to the base margin. For
        // example, a base of 16 px, an action bar of 168 px and a status bar of 72 px give a top
        // margin of 256 px, with 16 px on each side and 0 at the bottom.
        params.setMargins(margin, margin + getActionBarHeight() + getStatusBarHeight(), margin, 0);
        return view;
    }

    @OnClick(R.id.ll_content)
    protected void clickContent() {
        dismiss();
    }

    /**
     * The listener exists only so the card consumes taps. The handler does nothing.
     */
    @OnClick(R.id.ll_edit_email_card)
    protected void clickEditContent() {
        // stub
    }

    @OnClick(R.id.tv_edit_email_update)
    protected void clickUpdate() {
        // An empty field still passes this check, so an empty address is quoted and sent.
        if (mEtEmail.getText() != null) {
            HashMap<String, Object> requestParam = new HashMap<>();
            String sendParam = AppUtils.quote(mEtEmail.getText().toString());
            requestParam.put("email", sendParam);

            // Request type 30 must match the case that handleResponse switches on. The update
            // button is not disabled while the request is pending.
            ApiClient.getInstance().request(subscriber, 30,
                    EmailResponse.class, "https://api.service.example/api/user/", headers, requestParam);
            showProgress();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void showProgress() {
        // Opens the shared progress dialog only if none is already showing.
        if (!SessionManager.getInstance().isProgressShowing()) {
            SessionManager.getInstance().showProgressDialog(getActivity());
        }
    }

    protected void hideProgress() {
        if (isAdded() && SessionManager.getInstance().isProgressShowing()) {
            SessionManager.getInstance().hideProgressDialog();
        }
    }

    /**
     * for RxJava
     */
    Subscriber<ApiResponse> subscriber = new Subscriber<ApiResponse>() {

        @Override
        public void onNext(ApiResponse response) {
            handleResponse(response);
        }

        // Nothing happens on completion. The dialog closes only in handleResponse's 1000 branch.
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // A transport failure shows a generic error and keeps the dialog open.
            if (isAdded())
                AppUtils.showUnknownError(getActivity());
            hideProgress();
        }

        public void handleResponse(ApiResponse response) {
            switch (response.getRequestType()) {
                case 30:
                    switch (response.getResultCode()) {
                        case 1000:
                            EmailResponse emailResponse = (EmailResponse) response.getData();
                            // If the response carries no data or no email, an empty string is
                            // stored instead of keeping the earlier value.
                            if (emailResponse != null && emailResponse.getEmail() != null) {
                                PreferenceStore.setEmail(emailResponse.getEmail());
                            } else {
                                PreferenceStore.setEmail("");
                            }
                            hideProgress();
                            if (isAdded())
                                dismissAllowingStateLoss();
                            break;
                        // The 1003 and 1004 branches hide progress and leave the dialog open for
                        // another try.
                        case 1003:
                            if (isAdded())
                                AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                            hideProgress();
                            break;
                        case 1004:
                            if (isAdded())
                                AppUtils.showServerError(getActivity());
                            hideProgress();
                            break;
                        default:
                            if (isAdded()) {
                                AppUtils.showUnknownError(getActivity());
                                hideProgress();
                            }
                            break;
                    }
                    break;
            }
        }
    };

    private int getActionBarHeight() {
        final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        // obtainStyledAttributes reads actionBarSize from the current theme. getDimension(0, 0)
        // returns 0 if the theme does not define it. recycle must follow so the TypedArray goes
        // back to the system pool.
        int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();

        return actionBarHeight;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no status_bar_height dimen. The height
        // then stays 0 and adds nothing to the margin.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
