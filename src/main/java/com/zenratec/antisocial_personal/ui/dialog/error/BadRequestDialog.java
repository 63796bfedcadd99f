/*
 * Shows a bad-request message supplied through newInstance, and OK simply dismisses the dialog.
 * The message is stored in the arguments bundle under VALUE_DATA. After inflation and ButterKnife
 * binding, onCreateView reads it back into the description view. The dialog title is removed, and
 * each onResume sets the width to 80% of the screen.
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

public class BadRequestDialog extends DialogFragment {
    @Bind(R.id.tv_bad_request_desc)
    TextView mTvDesc;

    private String valueData;

    public static BadRequestDialog newInstance(String message){
        BadRequestDialog dialog = new BadRequestDialog();
        Bundle args = new Bundle();
        args.putString("VALUE_DATA", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_bad_request, container, false);
        AppUtils.removeDialogTitle(getDialog());
        ButterKnife.bind(this, rootView);

        // This call must come after binding, since readArguments uses mTvDesc.
        readArguments();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null && isAdded()) {
            // Example: a 720-pixel-wide screen gives (int)(720 * 0.8) = 576 pixels. The isAdded
            // check keeps getActivity usable for the screen-size lookup.
            getView().getLayoutParams().width = (int) (AppUtils.getScreenSize(getActivity()).x * 0.8);
        }
    }

    @OnClick(R.id.btn_bad_request_ok)
    protected void clickOk(){
        dismiss();
    }

    private void readArguments() {
        if (getArguments() != null){
            valueData = getArguments().getString("VALUE_DATA");
            // With a null message the layout's own text remains.
            if (valueData != null){
                mTvDesc.setText(valueData);
            }
        }
    }
}
