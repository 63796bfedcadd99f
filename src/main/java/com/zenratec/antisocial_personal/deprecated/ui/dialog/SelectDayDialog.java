/*
 * Shows a centred dialog with a wheel picker listing the day names from the day_array resource.
 * The array is loaded in onCreate and the wheel is filled once the views are bound. On set, the
 * currently centred entry is passed to the fragment in fl_blocking if that fragment is an
 * EditSchedulerFragment. Cancel and set both dismiss the dialog.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode.EditSchedulerFragment;
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.WheelView;
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.adapters.WheelPickerAdapter;
import com.zenratec.antisocial_personal.deprecated.util.Util;

import rx.Observable;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectDayDialog extends DialogFragment {

    @BindView(R.id.wv_day)
    WheelView mWvDay;

    /**
     * Loaded once in onCreate; both the wheel adapter and clickSet index into this array, so a
     * wheel position maps to the entry at the same index.
     */
    private String[] mArrayDay;
    /**
     * Written only by getData from the VALUE_DATA argument.
     */
    private String mStringData;


    public static SelectDayDialog newInstance() {
        return new SelectDayDialog();
    }

    /**
     * Stores the value under VALUE_DATA, the key getData reads.
     */
    public static SelectDayDialog newInstance(String data) {
        SelectDayDialog selectDayDialog = new SelectDayDialog();
        Bundle bundle = new Bundle();
        bundle.putString("VALUE_DATA", data);
        selectDayDialog.setArguments(bundle);
        return selectDayDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mArrayDay = getResources().getStringArray(R.array.day_array);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_day, container, false);
        Util.setDialogCenterAndTransparent (getDialog());
        ButterKnife.bind(this, view);
        // Called after bind, because fillWheel works on mWvDay, which is null until then.
        fillWheel(mWvDay, 24);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getView() != null && isAdded()){
            ViewGroup.LayoutParams params = getView().getLayoutParams();
            // Width becomes 80% of the screen, e.g. 864 px on a 1080 px wide screen.
            params.width = (int)(Util.getScreenSize(getActivity()).x * 0.8);
        }
    }

    @OnClick
    public void clickCancel() {
        dismiss();
    }

    @OnClick
    public void clickSet() {
        if (isAdded()) {
            // Looks up whichever fragment sits in the activity's fl_blocking container; when it is
            // missing or of another type nothing is passed, but the dialog still closes.
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_blocking);
            if (fragment != null) {
                // The wheel's current index selects an entry of mArrayDay, which lines up with the
                // adapter because both come from the same array, e.g. index 2 passes the third day
                // string.
                if (fragment instanceof EditSchedulerFragment) {
                    ((EditSchedulerFragment) fragment).selectDay(mArrayDay[mWvDay.getCurrentItem()]);
                }
            }
        }
        dismiss();
    }

    @SuppressWarnings("UnusedParameters")
    private void findViews(View view) {
    }

    private void setListeners() {
    }


    public void getData() {
        if (getArguments() != null) {
            mStringData = getArguments().getString("VALUE_DATA");
        }
    }

    /**
     * Shows three rows at a time and builds the list from mArrayDay on a computation thread, then
     * sets the adapter on the main thread.
     */
    private void fillWheel(WheelView wheelView, int amount) {
        wheelView.setVisibleItems(3);
        Observable.just(new ArrayList<String>())
                .map(arrayList -> {
                    arrayList.addAll(Arrays.asList(mArrayDay));
                    return arrayList;
                })
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(arrayList -> {
                    // The list arrives asynchronously, so the dialog may be detached by then; the
                    // check keeps getActivity() from being used in that case.
                    if (isAdded()) {
                        WheelPickerAdapter adapter = new WheelPickerAdapter(getActivity(), arrayList, R.layout.item_wheel_select_day);
                        wheelView.setViewAdapter(adapter);
                    }
                }, throwable -> {
                });
    }


}
