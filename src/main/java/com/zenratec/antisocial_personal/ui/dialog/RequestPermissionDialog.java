/*
 * Dialog that shows a title and description taken from its arguments and offers a settings button.
 * On API 21 and above the button opens a system settings screen; the dialog then dismisses itself.
 * It also dismisses on every pause, so it never outlives leaving the screen.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.util.Util;

public class RequestPermissionDialog extends DialogFragment implements View.OnClickListener {

    private Button btnSettings;
    private TextView tvDescription;
    private TextView mTvTitle;

    private String title = "";
    private String description = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate. getString returns null for a missing key,
        // replacing the "" default, and setText(null) then shows empty text.
        Bundle args;
        if ((args = getArguments()) != null) {
            title = args.getString("TITLE");
            description = args.getString("DESCRIPTION");
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_request_permission, container, false);
        Util.setDialogCenterAndTransparent(getDialog());

        bindViews(view);
        populateContent();
        setupListeners();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getView() != null && isAdded()) {
            // Width is 65% of the screen width, truncated; 1080 px gives 702 px.
            getView().getLayoutParams().width = (int) (Util.getScreenSize(getActivity()).x * 0.65);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Any pause closes the dialog, including the one caused by opening settings.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_settings:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // API 21 and 22 get the security settings, and API 23 and above get the usage
                    // access settings. Below 21 no screen is opened and the dialog just closes.
                    String action = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ?
                            Settings.ACTION_SECURITY_SETTINGS : Settings.ACTION_USAGE_ACCESS_SETTINGS;
                    startActivityForResult(new Intent(action), 0);
                }
                dismiss();
                break;
        }
    }

    private void bindViews(View v) {
        btnSettings = (Button) v.findViewById(R.id.btn_settings);
        mTvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvDescription = (TextView) v.findViewById(R.id.tv_description);
    }

    private void populateContent() {
        mTvTitle.setText(title);
        tvDescription.setText(description);
    }

    private void setupListeners() {
        btnSettings.setOnClickListener(this);
    }
}
