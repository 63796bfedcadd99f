/*
 * Displays an authorization error message passed to newInstance, and OK only dismisses the dialog.
 * The message travels in the fragment arguments under the VALUE_DATA key, so it is still there
 * when the framework recreates the fragment. onCreateView copies it into the description view
 * after ButterKnife binding. The dialog has no title and resizes to 80% of screen width on each
 * resume.
 */
package com.zenratec.antisocial_personal.ui.dialog.error;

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

public class AuthorizationErrorDialog extends DialogFragment {
    @Bind(R.id.tv_dialog_authorization_desc)
    TextView mTvDesc;

    private String valueData;

    public static AuthorizationErrorDialog newInstance(String message){
        AuthorizationErrorDialog dialog = new AuthorizationErrorDialog();
        Bundle args = new Bundle();
        args.putString("VALUE_DATA", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_authorization_error, container, false);
        AppUtils.removeDialogTitle(getDialog());
        ButterKnife.bind(this, rootView);

        // This must follow ButterKnife.bind, because readArguments writes to mTvDesc, which is
        // null until binding.
        readArguments();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null && isAdded()) {
            getView().getLayoutParams().width = (int) (AppUtils.getScreenSize(getActivity()).x * 0.8);
        }
    }

    @OnClick(R.id.btn_authorization_dialog_ok)
    protected void clickOk(){
        dismiss();
    }

    private void readArguments() {
        if (getArguments() != null){
            valueData = getArguments().getString("VALUE_DATA");
            // A null message, as from newInstance(null), leaves the layout's default description
            // in place.
            if (valueData != null){
                mTvDesc.setText(valueData);
            }
        }
    }


}
