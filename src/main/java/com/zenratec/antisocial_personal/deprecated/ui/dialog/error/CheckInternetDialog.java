/*
 * Shows a fixed check-internet message with an OK button that dismisses the dialog. The layout is
 * inflated and bound in onCreateView, and onResume sets the width to 80 percent of the screen.
 * getData copies the optional "VALUE_DATA" argument into mStringData when it is called.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog.error;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.util.Util;

public class CheckInternetDialog extends DialogFragment {

	@BindView(R.id.btn_ok)
    Button mBtnOk;

	private String mStringData;

	public static CheckInternetDialog newInstance() {
		return new CheckInternetDialog();
	}

	/**
	 * Stores the string in the arguments; the layout is not updated from it.
	 */
	public static CheckInternetDialog newInstance(String valueData) {
		CheckInternetDialog dialog = new CheckInternetDialog();
		Bundle args = new Bundle();
		args.putString("VALUE_DATA", valueData);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_check_internet, container, false);
		Util.setDialogCenterAndTransparent(getDialog());
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both checks matter: getView is null before onCreateView, and getActivity is null once
		// the fragment is detached. On a 1080 px screen the width becomes 864 px.
		if (getView() != null && isAdded()) {
			ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
			layoutParams.width = (int) (Util.getScreenSize(getActivity()).x * 0.8);
		}
	}

	@Override
	public void onDestroyView() {
		if(isAdded()) {
			getActivity();
		}
		super.onDestroyView();
	}

	@OnClick
    public void clickOk() {
        dismiss();
    }

	public void getData() {
		Bundle bundle = this.getArguments();
		// With no arguments, mStringData stays null.
		if (bundle != null) {
			mStringData = bundle.getString("VALUE_DATA");
		}
	}

	private void findViews(View view) {

	}

	private void setListeners() {

	}
}
