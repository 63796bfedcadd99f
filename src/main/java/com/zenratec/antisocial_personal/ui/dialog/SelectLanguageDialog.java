/*
 * Dialog that lists language names on a wheel and reports the chosen position to the settings
 * screen. newInstance puts the language list and a preselected index into the arguments.
 * onCreateView binds the views, reads those arguments, fills the wheel when the list is non-empty
 * and registers the dialog as the wheel's change listener. Set acts only when the host is
 * SettingActivity: it passes the wheel's current index to the fragment in fl_setting if that
 * fragment implements OnLanguageSelectedListener, then dismisses, while Cancel only dismisses.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.model.LanguageModel;
import com.zenratec.antisocial_personal.ui.activity.SettingActivity;
import com.zenratec.antisocial_personal.ui.view.wheel.OnWheelChangedListener;
import com.zenratec.antisocial_personal.ui.view.wheel.WheelView;
import com.zenratec.antisocial_personal.ui.view.wheel.adapter.ArrayWheelAdapter;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.OnLanguageSelectedListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectLanguageDialog extends DialogFragment implements OnWheelChangedListener {

    @Bind(R.id.ll_container_language_dialog)
    LinearLayout mLlContainerLanguage;
    @Bind(R.id.tv_set)
    TextView mTvSet;
    @Bind(R.id.wv_language)
    WheelView mWvYear;

    private List<LanguageModel> languages;

    private ArrayList<String> items = new ArrayList<>();
    private Date date = new Date();

    int selectedIndex;

    public static SelectLanguageDialog newInstance(int selectItem, List<LanguageModel> languages) {

        Bundle args = new Bundle();
        // The list is cast to ArrayList, so a caller passing any other List implementation gets a
        // ClassCastException here.
        args.putParcelableArrayList("LIST_LANGUAGE", (ArrayList) languages);
        args.putInt("SELECT_ITEM", selectItem);

        SelectLanguageDialog fragment = new SelectLanguageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_language, container, false);

        AppUtils.prepareDialog(getDialog());
        ButterKnife.bind(this, view);
        mTvSet.setSelected(true);

        readArguments();

        setupWheelListener();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getView() != null && isAdded()) {
            // Width is 75% of the display width, truncated. For example, 1080 pixels gives 810.
            getView().getLayoutParams().width = (int) (AppUtils.getDisplaySize(getActivity()).x * 0.75);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        dismiss();
    }

    @OnClick(R.id.tv_set)
    public void clickSet() {
        if (isAdded()) {
            if (getActivity() instanceof SettingActivity) {
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_setting);
                if (fragment != null && fragment instanceof OnLanguageSelectedListener) {
                    ((OnLanguageSelectedListener) fragment).onLanguageSelected(mWvYear.getCurrentItem());
                }
            }
        }
        dismiss();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    // --- Utility methods
    private void setupWheelListener() {
        mWvYear.addChangedListener(this);
    }

    public void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // getInt returns 0 when SELECT_ITEM is absent, so the first entry is preselected by
            // default.
            selectedIndex = bundle.getInt("SELECT_ITEM");
            languages = bundle.getParcelableArrayList("LIST_LANGUAGE");
            // A missing or empty list leaves the wheel without an adapter.
            if (languages != null && languages.size() > 0) {
                populateWheel();
            }
        }
    }

    private void populateWheel() {
        mWvYear.setVisibleItems(3);
        // items is a field, so it is cleared before refilling, which keeps names from repeating if
        // the view is created again.
        items.clear();
        // The adapter wraps the still-empty list and is attached only after loadLanguages has
        // added every name.
        ArrayWheelAdapter wheelAdapter = new ArrayWheelAdapter(getActivity(), items, R.layout.item_wheel);
        loadLanguages(mWvYear, items, wheelAdapter);
    }

    private void loadLanguages(WheelView wheel, List<String> items, ArrayWheelAdapter wheelAdapter) {
        Observable.from(languages)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .map(LanguageModel::getName)
                .map(name -> {
                    items.add(name);
                    return name;
                })
                .toList()
                .subscribe(names -> {
                    if (isAdded()) {
                        wheel.setViewAdapter(wheelAdapter);
                        // The preselected index is applied only once the adapter is attached, so
                        // the wheel has its items when the position is set.
                        mWvYear.setCurrentItem(selectedIndex);
                    }
                }, throwable -> {
                });
    }
}
