/*
 * Shows a settings form whose fields ButterKnife binds in onCreateView. After binding,
 * readArguments fills the male and age spinners from string-array resources. Two clickable rows
 * open the change-password and change-PIN dialogs on the activity's fragment manager. When the
 * host is SettingActivity, the fragment asks it to show page 0 on creation, and refreshData leaves
 * the screen by popping the back stack.
 */
package com.zenratec.antisocial_personal.ui.fragment.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.adapter.NothingSelectedSpinnerAdapter;
import com.zenratec.antisocial_personal.ui.activity.SettingActivity;
import com.zenratec.antisocial_personal.ui.dialog.ChangePasswordDialog;
import com.zenratec.antisocial_personal.ui.dialog.pin.ChangePinDialog;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;

public class EditSettingFragment extends BaseFragment implements View.OnClickListener {
    private String valueData;

    @Bind(R.id.et_email)
    EditText mEtEmail;
    @Bind(R.id.sp_male)
    Spinner mSpMale;
    @Bind(R.id.sp_age)
    Spinner mSpAge;
    @Bind(R.id.sp_country)
    Spinner mSpCountry;
    @Bind(R.id.sw_saving_tip)
    Switch mSwTips;

    /**
     * The last PIN dialog shown, kept so setPin can tell whether one is still on screen.
     */
    private ChangePinDialog pinDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With any other host activity this step is skipped, so the fragment can run outside
        // SettingActivity without selecting a page.
        if (getActivity() instanceof SettingActivity) {
            ((SettingActivity) getActivity()).setPage(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_setting, container, false);
        // Binding must come before readArguments, which sets adapters on mSpMale and mSpAge and
        // would otherwise hit null fields.
        ButterKnife.bind(this, root);
        bindViews(root);
        initData();
        readArguments();
        return root;
    }

    private void initData() {
    }

    private void bindViews(View view) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public void readArguments() {
        if (getArguments() != null) {
            valueData = getArguments().getString("VALUE_DATA");
        }
        // The spinner adapters need the activity as their context, so they are filled only while
        // the fragment is attached. The country spinner, email field and switch get no data here.
        if (isAdded()) {
            setupMaleSpinner();
            setupAgeSpinner();
        }
    }

    @Override
    public void refreshData() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    private void setupMaleSpinner() {
        // Both spinners use the same row and drop-down layouts and differ only in the string
        // array. Each adapter is wrapped in NothingSelectedSpinnerAdapter with the
        // item_nothing_selected layout.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.array_male, R.layout.item_spinner_male);
        adapter.setDropDownViewResource(R.layout.item_drop_down_male);
        mSpMale.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.item_nothing_selected, getActivity()));
    }

    private void setupAgeSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.array_age, R.layout.item_spinner_male);
        adapter.setDropDownViewResource(R.layout.item_drop_down_male);
        mSpAge.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.item_nothing_selected, getActivity()));
    }

    @OnClick(R.id.ll_change_pass)
    protected void changePassword() {
        // Unlike setPin, this method keeps no reference to the dialog, so each call shows a new
        // one; only the debounced listener limits repeats.
        ChangePasswordDialog.newInstance().show(getActivity().getSupportFragmentManager(), ChangePasswordDialog.class.getName());
    }

    @OnClick(R.id.ll_set_pin)
    protected void setPin() {
        // While the previous dialog is visible it is kept, so repeated taps cannot stack a second
        // PIN dialog. Once it is dismissed, a fresh instance replaces it.
        if (pinDialog == null || !pinDialog.isVisible()) {
            pinDialog = ChangePinDialog.newInstance();
            pinDialog.show(getActivity().getSupportFragmentManager(), ChangePinDialog.class.getName());
        }
    }


}
