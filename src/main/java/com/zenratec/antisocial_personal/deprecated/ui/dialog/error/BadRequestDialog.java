/*
 * Displays a bad-request message, passed through the arguments under "VALUE_DATA", in a centered
 * dialog that is 80 percent of the screen wide and closes on OK. Views are bound in onCreateView
 * before getData fills in the description.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog.error;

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

public class BadRequestDialog extends DialogFragment {

	@BindView(R.id.tv_bad_request_desc)
	TextView mTvDesc;

	private String mStringDesc;

	public static BadRequestDialog newInstance() {
		return new BadRequestDialog();
	}

	/**
	 * The arguments keep the message when the fragment is re-created.
	 */
	public static BadRequestDialog newInstance(String valueData) {
		BadRequestDialog dialog = new BadRequestDialog();
		Bundle args = new Bundle();
		args.putString("VALUE_DATA", valueData);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_bad_request, container, false);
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
			// Applied in onResume, once the view exists; on a 1080 px screen the dialog is 864 px
			// wide.
			layoutParams.width = (int) (Util.getScreenSize(getActivity()).x * 0.8);
		}
	}

	@OnClick
	protected void clickOk() {
		dismiss();
	}

	private void getData() {
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			mStringDesc = bundle.getString("VALUE_DATA");
			// A null value keeps the layout's default text instead of clearing it.
			if (mStringDesc != null) {
				mTvDesc.setText(mStringDesc);
			}
		}
	}

	private void findViews(View view) {
	}

	private void setListeners() {

	}
}
