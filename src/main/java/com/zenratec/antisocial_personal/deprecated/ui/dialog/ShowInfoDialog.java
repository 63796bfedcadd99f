/*
 * Shows a title and a description, both passed as arguments, in a centered dialog that an OK
 * button closes. onCreateView must bind the views before getData runs, because getData writes
 * straight into the bound TextViews.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog;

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

public class ShowInfoDialog extends DialogFragment {

	private String mTitle;
	private String mDesc;

	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_desc)
	TextView mTvDesc;

	/**
	 * Both strings go into the arguments, so they are restored with the fragment; getData skips
	 * any that is null.
	 */
	public static ShowInfoDialog newInstance(String title, String desc) {
		ShowInfoDialog dialog = new ShowInfoDialog();
		Bundle args = new Bundle();
		args.putString("TITLE", title);
		args.putString("DESCRIPTION", desc);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_show_info, container, false);
		Util.setDialogCenterAndTransparent(getDialog());
		ButterKnife.bind(this, view);
		getData();

		return view;
	}

	@OnClick
    public void clickOk() {
        dismiss();
    }

    @Override
	public void onResume() {
		super.onResume();
        if (getView() != null && isAdded()) {
            ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
            // Sets the width to 80 percent of the screen, so 1080 px gives 864 px.
            layoutParams.width = (int) (Util.getScreenSize(getActivity()).x * 0.8);
        }
	}

	public void getData() {
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			mTitle = bundle.getString("TITLE");
			// Each value is applied on its own, so one can be null while the other is still shown.
			if(mTitle != null) {
				mTvTitle.setText(mTitle);
			}
			mDesc = bundle.getString("DESCRIPTION");
			if(mDesc != null) {
				mTvDesc.setText(mDesc);
			}
		}
	}
}
