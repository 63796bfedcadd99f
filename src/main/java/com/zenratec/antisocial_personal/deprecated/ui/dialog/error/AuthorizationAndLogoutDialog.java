/*
 * Tells the user their session is over, using a description from the arguments, and logs out on
 * OK. It stops the service and clears data through Util, restarts ApplicationActivity as a fresh
 * task and finishes the current activity. The preloader helpers use the shared DialogManager
 * singleton, so a preloader is shown or hidden only while this fragment is attached.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog.error;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.zenratec.antisocial_personal.deprecated.util.manager.DialogManager;
import com.zenratec.antisocial_personal.ui.global.ApplicationActivity;

public class AuthorizationAndLogoutDialog extends DialogFragment {

	@BindView(R.id.tv_dialog_authorization_desc)
	TextView mTvDesc;

	private String mStringDesc;

	public static AuthorizationAndLogoutDialog newInstance() {
		return new AuthorizationAndLogoutDialog();
	}

	public static AuthorizationAndLogoutDialog newInstance(String valueData) {
		AuthorizationAndLogoutDialog dialog = new AuthorizationAndLogoutDialog();
		Bundle args = new Bundle();
		args.putString("VALUE_DATA", valueData);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_authorization_and_logout, container, false);
		Util.setDialogCenterAndTransparent(getDialog());
		ButterKnife.bind(this, view);
		getData();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getView() != null && isAdded()) {
			ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
			layoutParams.width = (int) (Util.getScreenSize(getActivity()).x * 0.8);
		}
	}

	@OnClick
	protected void clickOk() {
        // Order matters here: stop and clear first, then restart, then dismiss. getActivity must
        // still be non-null at this point, because both helpers use it.
        Util.stopServiceAndClearDataWhenLogout(getActivity());
        startNewActivity();
        dismiss();
	}

	private void getData() {
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			mStringDesc = bundle.getString("VALUE_DATA");
			// Runs only when arguments exist; the no-argument factory leaves the layout's own text
			// in place.
			mTvDesc.setText(mStringDesc);
		}
	}

	private void startNewActivity() {
		Intent intent = new Intent(getActivity(), ApplicationActivity.class);
		// NEW_TASK together with CLEAR_TASK removes every activity in the existing task, so back
		// cannot return to earlier screens.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		getActivity().finish();
	}

	protected void showPreloaderDialogIfShowing() {
		// Shows a preloader only when none is showing and this fragment is attached, which avoids
		// stacking a second one.
		if (!DialogManager.getInstance().isPreloaderDialogShowing()) {
			if (isAdded()) {
				DialogManager.getInstance().showPreloaderDialog(getActivity());
			}
		}
	}

	protected void hidePreloaderDialogIfShowing() {
		if(isAdded()) {
			if (DialogManager.getInstance().isPreloaderDialogShowing()) {
                DialogManager.getInstance().dismissPreloaderDialog();
			}
		}
	}

	private void findViews(View view) {
	}

	private void setListeners() {

	}
}
