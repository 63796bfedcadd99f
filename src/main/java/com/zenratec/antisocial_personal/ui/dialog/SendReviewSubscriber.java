/*
 * Turns each reply to the review request into a UI action on its SendReviewDialog. For request
 * type 31: result 1000 dismisses the dialog, 1001 and unmatched codes show fixed snackbar texts,
 * 1003 shows a message parsed from the error body, and 1004 opens the app settings. After any
 * reply it re-enables the send button and calls refreshBlockingState. It reads the dialog's
 * package-visible mLlContainer and sendButton.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.model.error.BadRequestModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.util.AppUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SendReviewSubscriber extends Subscriber<ApiResponse> {
	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {

	}

	@Override
	public void onNext(ApiResponse t) {
		handleResponse(t);
	}

	/**
	 * Strong reference to the dialog, reached for views, strings and the activity.
	 */
	final SendReviewDialog dialog;

	SendReviewSubscriber(SendReviewDialog dialog) {
		this.dialog = dialog;
	}

	public void handleResponse(ApiResponse response) {

		// Only type 31 is handled. Any other type skips straight to the shared steps after the
		// switch.
		switch (response.getRequestType()) {
			case 31:
				switch (response.getResultCode()) {
					case 1000:
						dialog.dismiss();
						break;

					case 1001:
						// getString and getActivity need an attached fragment, hence the isAdded
						// guard.
						if (dialog.isAdded()) {
							Snackbar snackbar = Snackbar.make(dialog.mLlContainer,
									dialog.getString(R.string.check_internet_connection), Snackbar.LENGTH_LONG);

							View snackBarView = snackbar.getView();
							snackBarView.setBackgroundColor(ContextCompat.getColor(dialog.getActivity(), R.color.back_score));
							TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
							textView.setTextColor(Color.WHITE);
							snackbar.show();
						}
						break;

					// Runs asynchronously. The message appears after the shared steps below have
					// already re-enabled the button. A parse failure lands in the empty error
					// handler, so no snackbar appears.
					case 1003:
						// The error body is parsed off the main thread, the message is shown on it
						Observable.just(response.getErrorMessage())
								.map(SendReviewSubscriber::parseErrorMessage)
								.subscribeOn(Schedulers.newThread())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(this::showMessage, error -> { });
						break;

					case 1004:
						if (dialog.isAdded()) {
							AppUtils.openAppSettings(dialog.getActivity());
						}
						break;

					default:
						if (dialog.isAdded()) {
							Snackbar snackbar = Snackbar.make(dialog.mLlContainer,
									dialog.getString(R.string.text_tv_desc_try_aggain), Snackbar.LENGTH_LONG);

							View snackBarView = snackbar.getView();
							snackBarView.setBackgroundColor(ContextCompat.getColor(dialog.getActivity(), R.color.back_score));
							TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
							textView.setTextColor(Color.WHITE);
							snackbar.show();
						}
						break;
				}
				break;
		}

		// Runs for every reply, including 1000 after dismiss has been called.
		dialog.sendButton.setEnabled(true);
		dialog.refreshBlockingState();
	}

	/**
	 * Returns the model's message, or an empty string when the JSON yields no model or a null or
	 * empty message.
	 */
	static String parseErrorMessage(String json) {
		BadRequestModel model = new Gson().fromJson(json, BadRequestModel.class);
		return model != null && model.getMessage() != null && !model.getMessage().isEmpty() ? model.getMessage() : "";
	}

	void showMessage(String message) {
		// Checked again because this runs later on the main thread, after the dialog may have been
		// dismissed.
		if (dialog.isAdded()) {
			Snackbar snackbar = Snackbar.make(dialog.mLlContainer, message, Snackbar.LENGTH_LONG);

			View snackBarView = snackbar.getView();
			snackBarView.setBackgroundColor(ContextCompat.getColor(dialog.getActivity(), R.color.back_score));
			TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			snackbar.show();
		}
	}
}
