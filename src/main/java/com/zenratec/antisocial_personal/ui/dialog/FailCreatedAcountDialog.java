/*
 * A dialog with a single try-again button. The button logs the user out, returns a hosting
 * LoginActivity to its login screen, then closes the dialog. onCreate prepares headers and request
 * parameters the same way the enable and disable dialogs do. onResume sizes the dialog to 80% of
 * the screen width.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.model.BlockingObject;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.activity.LoginActivity;
import com.zenratec.antisocial_personal.util.AppUtils;

import java.util.HashMap;

/**
 * dialog
 */
public class FailCreatedAcountDialog extends DialogFragment {

    // View
    @Bind(R.id.tv_try_again)
    TextView mTvTryAgain;

    private HashMap<String, String> headers = new HashMap<>();
    private HashMap<String, Object> requestParams = new HashMap<>();

    public static FailCreatedAcountDialog newInstance() {
        return new FailCreatedAcountDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestHeaders.addHeaders(headers, getContext());

        requestParams.put("blocking_obj", new BlockingObject(0L));
        requestParams.put("device_id", AppUtils.getDeviceId(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fail_created_acount, container, false);
        AppUtils.setupDialog(getDialog());
        ButterKnife.bind(this, view);
        checkArguments();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null && isAdded()) {
            // For example, on a 1080-pixel-wide screen, (int) (1080 * 0.80) gives 864 px.
            int width = (int) (AppUtils.getScreenSize(getActivity()).x * 0.80);
            getView().getLayoutParams().width = width;
        }
    }


    @OnClick(R.id.tv_try_again)
    protected void clickTryAgain() {
        // Logout runs before the login screen is shown, so that screen starts from a signed-out
        // state. Any other host activity only gets the logout and the dismissal.
        AppUtils.logout(getActivity());
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showLoginScreen();
        }
        dismiss();
    }

    private void checkArguments() {
        if (getArguments() != null) {
        }
    }
}
