/*
 * Shows a generic error dialog whose text comes entirely from its layout, since newInstance passes
 * no arguments. OK only dismisses the dialog. Any report to LoginActivity happens in
 * onDestroyView, and only while SplashFragment fills the fl_login container. The title is removed
 * at creation, and each resume resizes the dialog to 80% of the screen width.
 */
package com.zenratec.antisocial_personal.ui.dialog.error;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.activity.LoginActivity;
import com.zenratec.antisocial_personal.ui.fragment.login_fragment.SplashFragment;
import com.zenratec.antisocial_personal.util.AppUtils;

public class DefaultErrorDialog extends DialogFragment {
    @Bind(R.id.btn_ok) Button mBtnOk;

    public static DefaultErrorDialog newInstance(){
        DefaultErrorDialog dialog = new DefaultErrorDialog();
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_default, container, false);
        AppUtils.removeDialogTitle(getDialog());
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a 1440-pixel-wide screen yields (int)(1440 * 0.8) = 1152 pixels.
        if (getView() != null && isAdded()) {
            getView().getLayoutParams().width = (int) (AppUtils.getScreenSize(getActivity()).x * 0.8);
        }
    }

    @Override
    public void onDestroyView() {
        // Every teardown passes through here, including OK. So this is the only place a
        // LoginActivity host hears about the dialog closing, and it hears only when SplashFragment
        // is showing.
        if (isAdded() && getActivity() instanceof LoginActivity) {
            if (((LoginActivity) getActivity()).getSupportFragmentManager().findFragmentById(R.id.fl_login) instanceof SplashFragment) {
                ((LoginActivity) getActivity()).onErrorDialogClosed();
            }
        }
        super.onDestroyView();
    }

    @OnClick(R.id.btn_ok)
    public void clickOk() {
        // Dismissing destroys the view, so any LoginActivity notification comes from onDestroyView
        // rather than from this method.
        dismiss();

    }


}
