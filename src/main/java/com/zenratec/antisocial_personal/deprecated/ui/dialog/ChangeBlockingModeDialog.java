/*
 * Shows a centred, transparent dialog from the dialog_change_blocking_mode layout. Its two buttons
 * either just close it, or ask the fragment held in the fl_blocking container to switch its
 * blocking mode and then close it. Clicks reach clickCancel and clickChange through the
 * ButterKnife binding made in onCreateView, and onResume sizes the dialog's root view to 80% of
 * the screen width.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.zenratec.antisocial_personal.deprecated.util.observable.ChangeBlockingMode;

public class ChangeBlockingModeDialog extends DialogFragment {
    /**
     * Sets no arguments, because the dialog keeps no state of its own between creation and
     * display.
     */
    public static ChangeBlockingModeDialog newInstance(){
        return new ChangeBlockingModeDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_change_blocking_mode, container, false);
        // Styles the dialog window before the views are bound and returned.
        Util.setDialogCenterAndTransparent(getDialog());
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null && isAdded()) {
            // The width is changed in onResume, once the root view is attached and has layout
            // params. For example, a 1080-pixel-wide screen gives 864 pixels; the int cast drops
            // any fraction.
            getView().getLayoutParams().width = (int) (Util.getScreenSize(getActivity()).x * 0.8);
        }
    }



    /**
     *
     *   Click events
     *
     */

    @OnClick(R.id.tv_cancel)
    protected void clickCancel(){
        dismiss();
    }

    @OnClick(R.id.tv_change)
    protected void clickChange(){
        // isAdded guards the getActivity() call below, which has no activity to return once the
        // dialog is detached.
        if(isAdded()){
            // The target is looked up by container id on every click. If that fragment does not
            // implement ChangeBlockingMode, nothing changes, but the dialog still closes.
            Fragment thisFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_blocking);
            if (thisFragment != null && thisFragment instanceof ChangeBlockingMode) {
                ChangeBlockingMode callback = (ChangeBlockingMode) thisFragment;
                callback.changeBlockingMode();
            }
        }
        dismiss();
    }
}
