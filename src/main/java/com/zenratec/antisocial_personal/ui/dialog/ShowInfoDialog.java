/*
 * Shows a title and a description in a small dialog with an OK button that dismisses it.
 * newInstance stores both strings in the argument bundle under "TITLE" and "DESCRIPTION".
 * onCreateView binds the views and then bindArguments copies the strings into them.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.util.AppUtils;

public class ShowInfoDialog extends DialogFragment {

	public static ShowInfoDialog newInstance(String title, String description) {
		ShowInfoDialog fragment = new ShowInfoDialog();

		Bundle args = new Bundle();
		args.putString("TITLE", title);
		args.putString("DESCRIPTION", description);
		// Passing the texts as arguments lets them be read again if the fragment is recreated.
		fragment.setArguments(args);

		return fragment;
	}

	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.tv_desc)
	TextView mTvDesc;

	private String mTitle;
	private String description;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_show_info, container, false);

		AppUtils.configureDialog(getDialog());

		ButterKnife.bind(this, v);

		// Must follow ButterKnife.bind, because bindArguments writes into the bound text views.
		bindArguments();

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getView() != null && isAdded()) {
			// 80 % of the screen width, for example 864 px on a 1080 px screen.
			getView().getLayoutParams().width = (int) (AppUtils.getScreenSize(getActivity()).x * 0.8);
		}
	}

	@OnClick(R.id.btn_ok)
	public void clickOk() {
		dismiss();
	}

	public void bindArguments() {
		if (getArguments() != null) {
			mTitle = getArguments().getString("TITLE");
			// A missing title leaves the layout's own text in place; the description is handled
			// the same way below.
			if (mTitle != null) {
				mTvTitle.setText(mTitle);
			}

			description = getArguments().getString("DESCRIPTION");
			if (description != null) {
				mTvDesc.setText(description);
			}
		}
	}
}
