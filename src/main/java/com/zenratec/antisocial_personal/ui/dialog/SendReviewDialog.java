/*
 * Collects a name, an email and a review text, and posts them to a feedback endpoint through
 * ApiClient. SendReviewSubscriber receives the reply. onCreate fills the shared request headers,
 * and onCreateView inflates and binds the views and attaches the editor listener. clickSend checks
 * the fields, issues the call and disables the send button. The subscriber later re-enables that
 * button and calls refreshBlockingState. onPause dismisses the dialog, and onDestroy cancels the
 * pending call and unsubscribes, so a late reply stops reaching a dead fragment.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.session.SessionManager;

import java.util.HashMap;

import retrofit2.Call;

import rx.Subscriber;

public class SendReviewDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Package-visible because SendReviewSubscriber anchors its snackbars to this container.
     */
    @Bind(R.id.ll_container)
    LinearLayout mLlContainer;
    private TextView mTvCancel;
    /**
     * Package-visible so SendReviewSubscriber can re-enable it after a reply. While it is
     * disabled, the keyboard shortcut in setupListeners does not send.
     */
    TextView sendButton;
    private HashMap<String, String> requestHeaders = new HashMap<>();
    private EditText nameEditText;
    private EditText mEtEmail;
    private EditText textEditText;
    /**
     * Holds only the most recent call, because each send overwrites it. It stays null until the
     * first send, which is why onDestroy checks it.
     */
    private Call<okhttp3.ResponseBody> pendingCall;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_review, container, false);

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);
            // requestFeature must run before the dialog's content is set, so it has to happen here
            // and not later.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        if (isAdded()) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // initViews must run before setupListeners, because the listener reads textEditText and
        // sendButton.
        ButterKnife.bind(this, view);
        initViews(view);
        setupListeners();

        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The headers are filled once, before any view exists, and sendRequest reuses this map for
        // every send.
        RequestHeaders.addHeaders(requestHeaders, getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null && isAdded()) {
            // Runs in onResume, once the view has layout params. For example, a 1080 px wide
            // screen gives (int)(1080 * 0.9) = 972 px.
            getView().getLayoutParams().width = (int) (AppUtils.getScreenSize(getActivity()).x * 0.9);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes the dialog, so it never comes back half-filled with a request
        // still in flight.
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingCall != null) {
            pendingCall.cancel();
        }

        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    private void initViews(View view) {
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        sendButton = (TextView) view.findViewById(R.id.tv_send);

        nameEditText = (EditText) view.findViewById(R.id.et_name_review);
        mEtEmail = (EditText) view.findViewById(R.id.et_email_review);
        textEditText = (EditText) view.findViewById(R.id.et_text_review);
    }

    private void setupListeners() {
        // Enter key or the "done" action in the review text sends the review
        textEditText.setOnEditorActionListener((textView, actionId, event) -> {
            // && binds tighter than ||, so the test reads "Enter key or Done action", and then in
            // every case requires an enabled send button. That blocks a second send while one is
            // pending. Returning false leaves the default editor handling in place.
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE)
                    && sendButton.isEnabled()) {
                clickSend();
            }
            return false;
        });
    }

    @OnClick(R.id.tv_send)
    protected void clickSend() {
        // Uses isEmpty without trimming, so a field holding only spaces passes the check.
        if (!nameEditText.getText().toString().isEmpty() && !mEtEmail.getText().toString().isEmpty() && !textEditText.getText().toString().isEmpty()) {

            // The request goes out before the authorization check, and the button is disabled
            // right after, until the subscriber re-enables it.
            sendRequest();
            ensureAuthorized();
            sendButton.setEnabled(false);

        } else {
            // Each empty field gets its own error, so one tap marks every missing field.
            if (nameEditText.getText().toString().isEmpty()) {
                nameEditText.setError(getString(R.string.field_requered));
            }
            if (mEtEmail.getText().toString().isEmpty()) {
                mEtEmail.setError(getString(R.string.field_requered));
            }
            if (textEditText.getText().toString().isEmpty()) {
                textEditText.setError(getString(R.string.field_requered));
            }
        }
    }

    @OnClick(R.id.tv_cancel)
    protected void clickCancel() {
        // Disabling the button first keeps repeated taps from calling dismiss again before the
        // dialog closes.
        mTvCancel.setEnabled(false);
        dismiss();
    }

    protected void ensureAuthorized() {
        if (!SessionManager.getInstance().isAuthorized()) {
            SessionManager.getInstance().startAuth(getActivity());
        }
    }

    /**
     * Called by SendReviewSubscriber after every reply. If the fragment is still attached and the
     * session is authorized, the session is cleared.
     */
    protected void refreshBlockingState() {
        if (isAdded()) {
            if (SessionManager.getInstance().isAuthorized()) {
                SessionManager.getInstance().clearSession();
            }
        }
    }

    private void sendRequest() {
        HashMap<String, Object> params = new HashMap<>();
        // Every value passes through AppUtils.quote before it is sent. The keys are name,
        // from_email and text.
        params.put("name", AppUtils.quote(nameEditText.getText().toString()));
        params.put("from_email", AppUtils.quote(mEtEmail.getText().toString()));
        params.put("text", AppUtils.quote(textEditText.getText().toString()));

        // Request type 31 is the value SendReviewSubscriber.handleResponse matches to handle this
        // reply.
        pendingCall = new ApiClient()
                .request(subscriber, 31, okhttp3.ResponseBody.class, "https://api.service.example/api/feedback/",
                        requestHeaders, params);
    }

    /**
     * Created with the field initializers, so it exists before onCreate. One instance serves every
     * send and is unsubscribed in onDestroy.
     */
    Subscriber<ApiResponse> subscriber = new SendReviewSubscriber(this);
}
