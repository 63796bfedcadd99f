/*
 * Offers a list of share targets for the ShareModel passed to newInstance, and shares its image
 * either as a photo through the Facebook share dialog or as a link in a tweet. onCreate prepares
 * the Facebook callback manager and share dialog, and registers the Twitter kits through Fabric;
 * onCreateView binds the views and fills the list. The first row downloads the image with
 * ApiClient; the subscriber decodes it to a bitmap and passes it to shareBitmap. The second row
 * composes a tweet and closes. Facebook results come back through onActivityResult into
 * callbackManager, whose callback closes this dialog.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.widget.ShareDialog;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.model.ShareModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.adapter.ShareAdapter;
import com.zenratec.antisocial_personal.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.session.SessionManager;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import retrofit2.Call;

import rx.Subscriber;

/**
 *  Dialog for choosing social network for share
 */
public class ChooseShareDialog extends DialogFragment implements AdapterView.OnItemClickListener {
     /**
      * The model travels as a Parcelable argument, so it survives re-creation of the fragment;
      * setupShareList reads it back.
      */
     public static ChooseShareDialog newInstance(ShareModel shareModel) {
         ChooseShareDialog dialog = new ChooseShareDialog();
         Bundle bundle = new Bundle();
         bundle.putParcelable("SHARE_MODEL", shareModel);
         dialog.setArguments(bundle);
         return dialog;
     }

    /**
     *
     *   Variables
     *
     */

    // Data for share
    private ShareModel shareModel;

    // Callback for facebook
    private CallbackManager callbackManager;
    /**
     * Built in onCreate with this fragment as host, so its activity results arrive at this
     * fragment's onActivityResult.
     */
    private ShareDialog shareDialog;


    /**
     *
     *   Views
     *
     */

    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.lv_share)
    ListView mLvShare;
    @Bind(R.id.ll_container_logout)
    LinearLayout mLlContainer;


    /**
     *
     *   Retrofit cals and variables
     *
     */


    // Receiving share image call
    private Call<okhttp3.ResponseBody> shareCall;

    private HashMap<String, String> headers = new HashMap<>();

    /**
     * On api response execute handle response method
     * */

    Subscriber<ApiResponse> subscriber = new Subscriber<ApiResponse>() {
        @Override
        public void onCompleted() {

        }

        // On a transport failure the default error is shown and the progress indicator is cleared,
        // in the same way as a handled reply.
        @Override
        public void onError(Throwable e) {
            if (isAdded()) {
                AppUtils.showDefaultError(getActivity());
            }
            hideProgress();
        }

        @Override
        public void onNext(ApiResponse response) {
            handleResponse(response);
        }

        // Only replies tagged 44 are acted on, but hideProgress runs after the switch for every
        // tag.
        public void handleResponse(ApiResponse response){
            switch (response.getRequestType()) {
                case 44:

                    switch (response.getResultCode()) {
                        case 1000:

                            // The body is cast to the raw ResponseBody type that onItemClick asked
                            // for.
                            okhttp3.ResponseBody resp = (okhttp3.ResponseBody) response.getBody();

                            if (isAdded() && resp != null) {
                                // The stream is decoded and then closed before sharing starts. An
                                // error while closing is only logged, and the decoded bitmap is
                                // still passed on.
                                InputStream inputStream = resp.byteStream();
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                shareBitmap(bitmap);
                            }

                            break;

                        case 1001:
                            if (isAdded()) {
                                // The check-internet message is shown as a separate dialog on the
                                // activity's fragment manager.
                                new CheckInternetDialog().show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
                            }
                            break;

                        case 1003:
                            if (isAdded()) {
                                AppUtils.showErrorDialog(getActivity(), response.getErrorMessage());
                            }

                            break;

                        case 1004:
                            if (isAdded()) {
                                AppUtils.handleAuthError(getActivity());
                            }
                            break;

                        default:
                            if (isAdded()) {
                                AppUtils.showDefaultError(getActivity());
                            }
                            break;
                    }
                    break;
            }
            hideProgress();
        }
    };

    /**
    *
    *   Lyfecicle methods
    *
    */


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestHeaders.fillHeaders(headers, getContext());
        // The SDK is initialised first, because the callback manager and share dialog below depend
        // on it.
        FacebookSdk.sdkInitialize(getActivity());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // A successful share and a cancelled share both just close this dialog. On error, the
        // image address is offered again as link content, used as both the image and the content
        // URL, and then the dialog closes.
        shareDialog.registerCallback(callbackManager, new FacebookCallback() {

            @Override
            public void onSuccess(Object o) {
                handleSuccess((Sharer.Result) o);
            }

            public void handleSuccess(Sharer.Result result){
                dismiss();
            }

            @Override
            public void onCancel() {
                dismiss();
            }

            @Override
            public void onError(FacebookException e) {
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setImageUrl(Uri.parse(shareModel.getImage()))
                        .setContentUrl(Uri.parse(shareModel.getImage())).build();
                shareDialog.show(content);
                dismiss();
            }
        });

        // The Twitter credentials come from string resources. Fabric.with registers the core and
        // composer kits for the activity, so that shareTweet can build a composer later.
        TwitterAuthConfig authConfig = new TwitterAuthConfig(getString(R.string.twitter_key_id),
                getString(R.string.twitter_secret_key));

        TwitterCore myTwitterCore = new TwitterCore(authConfig);
        TweetComposer myTwitterComposer = new TweetComposer();
        io.fabric.sdk.android.Fabric.with(getActivity(), myTwitterCore, myTwitterComposer);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_share, container, false);
        AppUtils.setupDialog(getDialog());
        ButterKnife.bind(this, view);
        // The list listener is set before the adapter, and setupShareList also loads shareModel
        // from the arguments.
        setupListView();
        setupShareList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null && isAdded()) {
            // Widens the dialog to 80% of the screen width, for example 720 pixels to 576.
            getView().getLayoutParams().width = (int) (AppUtils.getScreenSize(getActivity()).x * 0.8);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An unfinished image download is cancelled when the view goes away, and the indicator is
        // hidden directly through SessionManager rather than through hideProgress.
        if (shareCall != null && !shareCall.isCanceled()) {
            shareCall.cancel();
            if (SessionManager.getInstance().isProgressShowing()) {
                SessionManager.getInstance().hideProgress();
            }
        }
        if (subscriber != null){
            subscriber.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing results on to the callback manager is what triggers the Facebook callback
        // registered in onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_cancel)
    protected void clickOk() {
        dismiss();
    }

    /**
     *
     *   Setup list click events
     *
     */

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position follows the order of the share_array entries: row 0 downloads and shares
        // the image, row 1 tweets, and any other row does nothing.
        switch (i) {
            /* Share image */
            case 0:
                showProgress();
                // Tag 44 comes back as the request type, so handleResponse picks out this reply.
                // The image address from shareModel is the request target, and ResponseBody is the
                // raw result type.
                shareCall = ApiClient.getInstance().request(subscriber, 44, okhttp3.ResponseBody.class, shareModel.getImage());
                break;
           /* Share twitter */
            case 1:
               shareTweet();
               dismiss();
                break;
            default:
                break;
        }
    }

    /**
     *
     *   Seting up
     *
     */

    private void setupListView(){
        mLvShare.setOnItemClickListener(this);
    }

    public void setupShareList() {
        if(getArguments() != null){
            // shareModel stays null when no arguments were set.
            shareModel =  getArguments().getParcelable("SHARE_MODEL");
        }
        if (isAdded()) {
            // getResources needs an attached activity, hence the isAdded check.
            ShareAdapter adapterShare = new ShareAdapter(this, getResources().getStringArray(R.array.share_array));
            mLvShare.setAdapter(adapterShare);
        }
    }

    /**
     *
     *   Progress dialog
     *
     */

    protected void showProgress() {
        if (!SessionManager.getInstance().isProgressShowing() && isAdded()) {
            SessionManager.getInstance().showProgress(getActivity());
        }
    }

    protected void hideProgress() {
        if (isAdded() && SessionManager.getInstance().isProgressShowing()) {
            SessionManager.getInstance().hideProgress();
        }
    }

    /**
     *
     *   Sharing methods
     *
     */

    /* Share bitmap image */
    public void shareBitmap(Bitmap bitmap){
        // When media content cannot be shown, the method returns without sharing, and the dialog
        // stays open with the progress indicator already hidden.
        if (ShareDialog.canShow(ShareMediaContent.class)) {
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .build();

            ShareMediaContent content = new ShareMediaContent.Builder()
                    .addMedium(photo)
                    .build();

            // AUTOMATIC lets the SDK choose how the share dialog is presented.
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        }
    }

    /* Share tweet */
    private void shareTweet(){
        try {
            // The tweet text comes from a string resource, and the image address is attached as
            // its URL. A malformed address is only logged, so no composer appears, though the
            // caller still closes the dialog.
            new TweetComposer.Builder(getActivity())
                    .text(getString(R.string.stats_in))
                    .url(new URL(shareModel.getImage()))
                    .show();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

}
