/*
 * Shows a feedback form with name, email and text fields and posts it once all three are filled.
 * Only the container is bound by annotation; the other views are found by id in initViews after
 * binding. The post uses request type 31 and is answered by SendReviewSubscriber, which re-enables
 * the send button and reports results on mLlContainer. The dialog closes on pause, and on destroy
 * the pending call is cancelled and the subscriber unsubscribed.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.ComposeRequest;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitAnswer;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitWrapper;
import com.zenratec.antisocial_personal.deprecated.util.Util;

import rx.Subscriber;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class SendReviewDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    /**
     * Package-private so SendReviewSubscriber, in the same package, can re-enable it after each
     * answer.
     */
    TextView mTvSend;
    private TextView mTvCancel;

    private EditText mEtName;
    private EditText mEtEmail;
    private EditText mEtText;

    private HashMap<String, String> mapHeader = new HashMap<>();

    private Call<ResponseBody> mCall;


    /**
     * Created with the dialog and shared by every send; after onDestroy unsubscribes it, nothing
     * creates a new one.
     */
    Subscriber<RetrofitAnswer> subscriber = new SendReviewSubscriber(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComposeRequest.fillHeader(mapHeader, getContext());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_review, container, false);
        // Centring and removing the title need both the dialog and its window, and getDialog() is
        // null when the fragment is not shown as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (isAdded()) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Bind assigns mLlContainer and the send and cancel click handlers; initViews then fills
        // in the remaining fields from the same inflated view.
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null && isAdded()) {
            ViewGroup.LayoutParams params = getView().getLayoutParams();
            // Width becomes 90% of the screen, e.g. (int)(1080 * 0.9) = 972 px on a 1080 px wide
            // screen.
            params.width = (int) (Util.getScreenSize(getActivity()).x * 0.9);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause, such as another activity covering this one, closes the form, so text already
        // entered is not kept.
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending post, if any, is cancelled and the shared subscriber is unsubscribed when
        // the dialog is destroyed.
        if (mCall != null) {
            mCall.cancel();
        }
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }


    @Override
    public void onClick(View v) {

    }


    @OnClick
    protected void clickSend() {
        // All three fields must be non-empty; otherwise each empty one gets its own error and
        // nothing is sent. Whitespace counts as content.
        if (!mEtName.getText().toString().isEmpty() && !mEtEmail.getText().toString().isEmpty() && !mEtText.getText().toString().isEmpty()) {
            sendRequest();
            // Disabled once the request has started; SendReviewSubscriber re-enables it when any
            // answer arrives.
            mTvSend.setEnabled(false);
        } else {
            if (mEtName.getText().toString().isEmpty())
                mEtName.setError(getString(R.string.field_required));
            if (mEtEmail.getText().toString().isEmpty())
                mEtEmail.setError(getString(R.string.field_required));
            if (mEtText.getText().toString().isEmpty())
                mEtText.setError(getString(R.string.field_required));
        }
    }

    @OnClick
    protected void clickCancel() {
        mTvCancel.setEnabled(false);
        dismiss();
    }

    /**
     * These fields stay null until onCreateView calls this, so clickSend and clickCancel depend on
     * onCreateView having run first.
     */
    private void initViews(View view) {
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvSend = view.findViewById(R.id.tv_send);
        mEtName = view.findViewById(R.id.et_name_review);
        mEtEmail = view.findViewById(R.id.et_email_review);
        mEtText = view.findViewById(R.id.et_text_review);
    }


    private void sendRequest() {
        HashMap<String, Object> mapBody = new HashMap<>();
        mapBody.put("name", Util.quote(mEtName.getText().toString()));
        mapBody.put("from_email", Util.quote(mEtEmail.getText().toString()));
        mapBody.put("text", Util.quote(mEtText.getText().toString()));
        // Posts with request type 31, the value SendReviewSubscriber checks, passes the headers
        // filled in onCreate, and keeps the Call so that onDestroy can cancel it.
        mCall = new RetrofitWrapper().postRequest(subscriber, 31, ResponseBody.class, "https://api.service.example/api/feedback/", mapHeader, mapBody);
    }


}
