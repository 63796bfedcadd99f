package com.zenratec.antisocial_personal.deprecated.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.zenratec.antisocial_personal.deprecated.logic.model.ShareModel;

/**
 * The share choice for the home screen's score, given the ShareModel the server made. Written from
 * its caller (HomeFragment): the old ui/dialog/ChooseShareDialog needs the ApiClient/AppUtils/
 * SessionManager family and the Twitter kit.
 */
public class ChooseShareDialog extends DialogFragment {

    public static ChooseShareDialog newInstance(ShareModel shareModel) {
        ChooseShareDialog dialog = new ChooseShareDialog();
        Bundle args = new Bundle();
        args.putParcelable("SHARE_MODEL", shareModel);
        dialog.setArguments(args);
        return dialog;
    }
}
