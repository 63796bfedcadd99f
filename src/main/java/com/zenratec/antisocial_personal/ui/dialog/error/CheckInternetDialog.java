/*
 * Tells the user there is no connection and, when hosted by LoginActivity, reports its closing
 * through onErrorDialogClosed. It has no factory or arguments, so the layout supplies all text.
 * The OK button notifies LoginActivity and then dismisses. onDestroyView separately notifies
 * LoginActivity when SplashFragment fills the fl_login container. As in the other error dialogs,
 * the title is removed and the width is set to 80% of the screen on resume.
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

/**
 * Пользователь явно видит, что нет интернета.
 * */
public class CheckInternetDialog extends DialogFragment {
    @Bind(R.id.btn_ok)
    Button mBtnOk;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_check_internet, container, false);

        AppUtils.removeDialogTitle(getDialog());

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null && isAdded()) {
            getView().getLayoutParams().width = (int) (AppUtils.getScreenSize(getActivity()).x * 0.8);
        }
    }

    @Override
    public void onDestroyView() {
        // onDestroyView runs on any teardown of the view, not only after the OK button. isAdded is
        // tested first so that getActivity is attached before it is cast.
        if (isAdded() && getActivity() instanceof LoginActivity) {
            // The callback fires here only while SplashFragment occupies fl_login. With any other
            // login fragment showing, closing the dialog by a route other than OK sends no
            // notification.
            if (((LoginActivity) getActivity()).getSupportFragmentManager().findFragmentById(R.id.fl_login) instanceof SplashFragment) {
                ((LoginActivity) getActivity()).onErrorDialogClosed();
            }
        }
        super.onDestroyView();
    }

    @OnClick(R.id.btn_ok)
    public void clickOk() {
        // Unlike onDestroyView, this notifies LoginActivity whatever fragment currently fills
        // fl_login.
        if (getActivity() instanceof LoginActivity){
            ((LoginActivity) getActivity()).onErrorDialogClosed();
        }
        dismiss();

    }

}
