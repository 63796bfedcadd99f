/*
 * Dialog that shows the day names from R.array.day_array on a wheel and passes the chosen name to
 * the EditSchedulerFragment in fl_blocking. onCreate loads the names, and onCreateView then builds
 * the wheel adapter from them. Set looks up that fragment, calls filterByQuery with the selected
 * day and dismisses, while Cancel only dismisses.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.fragment.blocking_mode.EditSchedulerFragment;
import com.zenratec.antisocial_personal.ui.view.wheel.WheelView;
import com.zenratec.antisocial_personal.ui.view.wheel.adapter.ArrayWheelAdapter;
import com.zenratec.antisocial_personal.util.AppUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectDayDialog extends DialogFragment {

    String[] days;

    @Bind(R.id.wv_day)
    WheelView mWvDay;

    public static SelectDayDialog newInstance() {
        return new SelectDayDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded in onCreate because setupWheel, which onCreateView calls, copies this array into
        // the wheel's list.
        days = getResources().getStringArray(R.array.day_array);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_day, container, false);

        AppUtils.prepareDialog(getDialog());
        ButterKnife.bind(this, view);

        setupWheel(mWvDay, 24);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getView() != null && isAdded()) {
            // Width is 80% of the display width, truncated to int. For example, 720 pixels gives
            // 576.
            getView().getLayoutParams().width = (int) (AppUtils.getDisplaySize(getActivity()).x * 0.8);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        dismiss();
    }

    @OnClick(R.id.tv_set)
    public void clickSet() {
        if (isAdded()) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_blocking);
            if (fragment != null && fragment instanceof EditSchedulerFragment) {
                ((EditSchedulerFragment) fragment).filterByQuery(days[mWvDay.getCurrentItem()]);
            }
        }
        // Dismisses even when the target fragment is absent or the dialog is detached, so in those
        // cases the choice is dropped.
        dismiss();
    }

    private void setupWheel(WheelView wheel, int endValue) {
        wheel.setVisibleItems(3);
        ArrayList<String> values = new ArrayList<>();
        // The list is filled from days and the adapter is attached on the main thread once the
        // chain emits. isAdded skips the attach if the dialog was detached in the meantime.
        Observable.just(values)
                .map(list -> {
                    for (String day : days) {
                        list.add(day);
                    }
                    return list;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(list -> {
                    if (isAdded()) {
                        wheel.setViewAdapter(new ArrayWheelAdapter(getActivity(), list,
                                R.layout.item_wheel_select_day));
                    }
                }, throwable -> {
                });
    }
}
