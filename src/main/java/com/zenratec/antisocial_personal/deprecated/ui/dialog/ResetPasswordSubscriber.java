/*
 * Handles answers to the password-reset post made by ResetPasswordDialog, and acts only on answers
 * tagged with request type 39. For code 1000 it shows an info dialog and closes the reset dialog.
 * For 1003 it parses the error body on a new thread and shows the message in a Snackbar on the
 * main thread. Any other code shows the default dialog. The set button is re-enabled for type-39
 * answers, and the preloader is hidden for every answer.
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

class ResetPasswordSubscriber extends Subscriber<RetrofitAnswer> {

    /**
     * Back-reference used to reach the dialog's views, resources and attached state.
     */
    final ResetPasswordDialog resetDialog;

    ResetPasswordSubscriber(ResetPasswordDialog resetPasswordDialog){
        super();
        resetDialog = resetPasswordDialog;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(final RetrofitAnswer retrofitAnswer) {

        if(retrofitAnswer.getRequestType () == 39){
            switch (retrofitAnswer.getResponceCode ()){

                case 1000:
                    // Each UI step checks isAdded, because the answer may arrive after the dialog
                    // was dismissed, when getActivity() can be null.
                    if (resetDialog.isAdded ()) {
                        retrofitAnswer.getResponceObject ();
                        // The info dialog is shown on the activity's fragment manager before this
                        // dialog is dismissed, so it remains visible after the reset dialog
                        // closes.
                        ShowInfoDialog showInfoDialog = ShowInfoDialog.newInstance (resetDialog.getString ( R.string.reset_password ), resetDialog.getString ( R.string.instruction_send_email ) );
                        showInfoDialog.show ( resetDialog.getActivity ().getSupportFragmentManager (), showInfoDialog.getClass ().getName () );
                        resetDialog.dismiss ();
                    }
                    break;

                case 1003:
                    // The JSON error body is parsed into BadRequestModel off the main thread; a
                    // null model, a null message or an empty message all yield an empty string,
                    // which is then shown as the Snackbar text.
                    rx.Observable.just ( retrofitAnswer.getErrorMessage () )
                            .map(s -> {
                                BadRequestModel messageModel = new Gson().fromJson(s, BadRequestModel.class);
                                String message = "";
                                if (messageModel != null && messageModel.getMessage () != null && !messageModel.getMessage ().isEmpty ()) {
                                    message = messageModel.getMessage ();
                                }
                                return message;
                            })
                            .subscribeOn(rx.schedulers.Schedulers.newThread ( ))
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread ( ))
                            .subscribe(s -> {
                                // Checked again here, since the parse runs asynchronously and the
                                // dialog may have closed in the meantime.
                                if (resetDialog.isAdded ()) {
                                    Snackbar snackbar = Snackbar.make( resetDialog.mLlContainer, s, Snackbar.LENGTH_LONG);
                                    View snackBarView = snackbar.getView();
                                    snackBarView.setBackgroundColor ( ContextCompat.getColor( resetDialog.getActivity (), R.color.back_score ) );
                                    TextView textView = (TextView) snackBarView.findViewById ( R.id.snackbar_text );
                                    textView.setTextColor ( Color.WHITE );
                                    snackbar.show ();
                                }
                            }, throwable -> {
                                if (resetDialog.isAdded ()) {
                                    Util.showDefaultDialog ( resetDialog.getActivity () );
                                }
                            });

                    break;

                default:
                    if (resetDialog.isAdded()) {
                        Util.showDefaultDialog ( resetDialog.getActivity () );
                    }
                    break;
            }
            // Runs for every type-39 code, including 1003, whose message is still being parsed
            // when this line runs.
            resetDialog.mTvSet.setEnabled ( true );
        }
        // Outside the type check, so the preloader is hidden even for answers this subscriber does
        // not otherwise handle.
        resetDialog.hidePreloaderDialogIfShowing();
    }
}
