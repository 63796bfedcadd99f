/*
 * Shows a fixed authorization dialog whose OK button ends the session. The button clears stored
 * session data, starts LoginActivity in a fresh task, finishes the hosting activity and dismisses
 * the dialog. The layout is inflated with the dialog title removed and bound through ButterKnife.
 * It is widened to 80% of the screen width on every resume. newInstance sets no arguments and
 * nothing writes to mTvDesc, so the description keeps the layout's own text.
 */
package com.zenratec.antisocial_personal.ui.dialog.error;

import android.content.Intent;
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
import com.zenratec.antisocial_personal.ui.activity.LoginActivity;
import com.zenratec.antisocial_personal.util.AppUtils;

public class AuthorizationAndLogoutDialog extends DialogFragment {
    @Bind(R.id.tv_dialog_authorization_desc)
    TextView mTvDesc;

    private String valueData;

    public static AuthorizationAndLogoutDialog newInstance(){
        AuthorizationAndLogoutDialog dialog = new AuthorizationAndLogoutDialog();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_authorization_and_logout, container, false);
        AppUtils.removeDialogTitle(getDialog());
        ButterKnife.bind(this, rootView);

        readArguments();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null && isAdded()) {
            // This runs in onResume, after the view exists. Example: on a screen 1080 pixels wide,
            // the root becomes (int)(1080 * 0.8) = 864 pixels wide.
            getView().getLayoutParams().width = (int) (AppUtils.getScreenSize(getActivity()).x * 0.8);
        }
    }

    @OnClick(R.id.btn_authorization_dialog_ok)
    protected void clickOk(){
        // The session is cleared before the login screen is launched, so that screen starts with
        // no stored session.
        AppUtils.clearSession(getActivity());
        launchLoginAndFinish();
        dismiss();
    }

    private void readArguments() {
        if (getArguments() != null){
            valueData = getArguments().getString("VALUE_DATA");
        }
    }

    private void launchLoginAndFinish(){

        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes every existing activity in the task, so Back
        // from the login screen cannot return to earlier screens.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        getActivity().finish();

    }

}
