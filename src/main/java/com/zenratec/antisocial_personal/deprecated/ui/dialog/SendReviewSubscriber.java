/*
 * Handles answers to the feedback post made by SendReviewDialog, and acts only on answers tagged
 * with request type 31. Code 1000 closes the dialog, and 1003 parses the error body on a new
 * thread and shows its message. Codes 1001 and any unlisted code show fixed string messages, and
 * 1004 opens the authorization and logout dialog. Messages appear as Snackbars on mLlContainer
 * with a back_score background and white text. The send button is re-enabled after every answer of
 * any type.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog;

import android.graphics.Color;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.model.error.BadRequestModel;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitAnswer;
import com.zenratec.antisocial_personal.deprecated.util.Util;

import rx.Subscriber;

class SendReviewSubscriber extends Subscriber<RetrofitAnswer> {

    /**
     * Back-reference used for the dialog's views, resources and attached state.
     */
    final SendReviewDialog reviewDialog;

    SendReviewSubscriber(SendReviewDialog sendReviewDialog) {
        super();
        reviewDialog = sendReviewDialog;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(final RetrofitAnswer retrofitAnswer) {
        if (retrofitAnswer.getRequestType() == 31) {
            switch (retrofitAnswer.getResponceCode()) {
                case 1000:
                    // A 1000 answer just closes the form; no confirmation is shown here.
                    reviewDialog.dismiss();
                    break;

                case 1003:
                    // The JSON body is parsed into BadRequestModel on a new thread; a missing
                    // model or a null or empty message yields an empty string, which is then shown
                    // on the main thread.
                    rx.Observable.just(retrofitAnswer.getErrorMessage())
                            .map(s -> {
                                BadRequestModel messageModel = new Gson().fromJson(s, BadRequestModel.class);
                                String message = "";
                                if (messageModel != null && messageModel.getMessage() != null && !messageModel.getMessage().isEmpty()) {
                                    message = messageModel.getMessage();
                                }
                                return message;
                            })
                            .subscribeOn(rx.schedulers.Schedulers.newThread())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(s -> {
                                // Checked after the asynchronous parse, since the dialog may have
                                // been dismissed meanwhile.
                                if (reviewDialog.isAdded()) {
                                    Snackbar snackbar = Snackbar.make(reviewDialog.mLlContainer, s, Snackbar.LENGTH_LONG);
                                    View snackBarView = snackbar.getView();
                                    snackBarView.setBackgroundColor(ContextCompat.getColor(reviewDialog.getActivity(), R.color.back_score));
                                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                                    textView.setTextColor(Color.WHITE);
                                    snackbar.show();
                                }
                            }, throwable -> {
                                // Reached when the body does not parse as BadRequestModel; the
                                // default dialog is shown in place of the Snackbar.
                                if (reviewDialog.isAdded()) {
                                    Util.showDefaultDialog(reviewDialog.getActivity());
                                }
                            });
                    break;

                case 1001:
                    // For 1001 a fixed string resource is shown instead of text from the server.
                    if (reviewDialog.isAdded()) {
                        Snackbar snackbar = Snackbar.make(reviewDialog.mLlContainer, reviewDialog.getString(R.string.check_internet_connection), Snackbar.LENGTH_LONG);
                        View view = snackbar.getView();
                        view.setBackgroundColor(ContextCompat.getColor(reviewDialog.getActivity(), R.color.back_score));
                        TextView textView = view.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                    break;

                case 1004:
                    if (reviewDialog.isAdded()) {
                        Util.showAuthorizationAndLogoutDialog(reviewDialog.getActivity());
                    }
                    break;

                default:
                    // Any code not matched above gets the generic try-again string.
                    if (reviewDialog.isAdded()) {
                        Snackbar snackbar = Snackbar.make(reviewDialog.mLlContainer, reviewDialog.getString(R.string.text_tv_desc_try_aggain), Snackbar.LENGTH_LONG);
                        View view = snackbar.getView();
                        view.setBackgroundColor(ContextCompat.getColor(reviewDialog.getActivity(), R.color.back_score));
                        TextView textView = view.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                    break;
            }
        }
        // Sits outside the request-type check, so the button is re-enabled whatever answer
        // arrives, including after the 1000 branch has dismissed the dialog.
        reviewDialog.mTvSend.setEnabled(true);
    }

}
