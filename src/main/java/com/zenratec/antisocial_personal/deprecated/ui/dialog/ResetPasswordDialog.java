/*
 * Shows a centred dialog where the user enters an email address and asks for a password reset. An
 * email passed to newInstance(String) is stored in the arguments and copied into the field once
 * the views are bound. Tapping set, or pressing Enter or Done on the keyboard, checks that the
 * field is not empty. It then posts the email with request type 39 through RetrofitWrapper,
 * disables the set button and shows the shared preloader. ResetPasswordSubscriber receives the
 * answer, re-enables mTvSet, shows feedback on mLlContainer and hides the preloader.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.model.MessageModel;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.ComposeRequest;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitAnswer;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitWrapper;
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.zenratec.antisocial_personal.deprecated.util.manager.DialogManager;

import rx.Subscriber;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class ResetPasswordDialog extends DialogFragment{

    @BindView(R.id.et_reset_password_email)
    EditText mEtEmail;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_set)
    TextView mTvSet;

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    /**
     * Written only by getData, which also copies it into mEtEmail.
     */
    private String mStringEmail;

    private HashMap<String, String> mapHeader = new HashMap<>();
    /**
     * Holds the Call from the latest reset post; each accepted tap of set replaces it.
     */
    private Call<ResponseBody> mCall;

    /**
     * One subscriber is created with the dialog and reused for every reset request; it keeps a
     * reference back to this dialog so it can update its views.
     */
    Subscriber<RetrofitAnswer> subscriber = new ResetPasswordSubscriber(this);


    public static ResetPasswordDialog newInstance(){
        return new ResetPasswordDialog();
    }

    /**
     * Stores the email under DATA_EMAIL, the key getData reads back; the no-argument factory sets
     * no arguments, so the field keeps its layout default.
     */
    public static ResetPasswordDialog newInstance(String email){
        ResetPasswordDialog resetPasswordDialog = new ResetPasswordDialog ();
        Bundle bundle = new Bundle();
        bundle.putString ( "DATA_EMAIL", email );
        resetPasswordDialog.setArguments ( bundle );
        return resetPasswordDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getContext() is available here because onCreate runs after the fragment is attached.
        ComposeRequest.fillHeader ( mapHeader, getContext () );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reset_password, container, false);
        Util.setDialogCenterAndTransparent ( getDialog () );
        // Binding has to come before setListeners and getData, because both use mEtEmail, which
        // stays null until bind assigns it.
        ButterKnife.bind(this, view);
        setListeners();
        getData ();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getView() != null && isAdded()){
            ViewGroup.LayoutParams params = getView().getLayoutParams();
            // Sets the root view's width to 80% of the screen width, e.g. (int)(1080 * 0.8) = 864
            // px on a 1080 px wide screen.
            params.width = (int)(Util.getScreenSize(getActivity()).x * 0.8);
        }
    }




    /**
     * The binding class attaches this to the tv_cancel view; it closes the dialog without sending
     * anything.
     */
    @OnClick
    protected void clickOk(){
        dismiss ();
    }

    @OnClick
    protected void clickSet(){

        // An empty field gets an inline error and nothing is sent; whitespace-only input is not
        // empty, so it is sent as typed.
        if (mEtEmail.getText ().toString ().isEmpty ()) {
            mEtEmail.setError ( getString ( R.string.field_required ) );
        } else {
            HashMap<String, Object> mapBody = new HashMap<> ();
            mapBody.put ( "email", mEtEmail.getText ().toString () );
            // Posts the email with request type 39 and MessageModel as the response type;
            // ResetPasswordSubscriber acts only on answers carrying the same 39.
            mCall = new RetrofitWrapper ().postRequest ( subscriber, 39, MessageModel.class, "https://api.service.example/api/password_reset/", mapBody );
            // The set button stays disabled until ResetPasswordSubscriber re-enables it after a
            // type-39 answer.
            mTvSet.setEnabled ( false );
            showPreloaderDialogIfShowing();
        }
    }


    @SuppressWarnings("UnusedParameters")
    private void findViews(View view){

    }

    private void setListeners(){
        mEtEmail.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter key-down and the soft keyboard's Done action both take the same
            // path as tapping set; returning false leaves the event unconsumed, so the default
            // handling still runs.
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
                clickSet ();
            }
            return false;
        });

    }


    private void getData(){
        // Arguments are null when the no-argument factory was used, and then the field is left
        // untouched.
        if(getArguments() != null){
            mStringEmail = getArguments ().getString ( "DATA_EMAIL" );
            mEtEmail.setText ( mStringEmail );
        }
    }

    protected void showPreloaderDialogIfShowing() {
        // Shows the preloader only when none is already showing, and only while the dialog is
        // added, so getActivity() is called only while attached.
        if (!DialogManager.getInstance ().isPreloaderDialogShowing () && isAdded ()) {
            DialogManager.getInstance ().showPreloaderDialog ( getActivity () );
        }
    }

    protected void hidePreloaderDialogIfShowing() {
        // ResetPasswordSubscriber calls this after every answer it receives, whatever the request
        // type.
        if (isAdded () && DialogManager.getInstance ().isPreloaderDialogShowing ()) {
            DialogManager.getInstance ().dismissPreloaderDialog ();
        }
    }



}
