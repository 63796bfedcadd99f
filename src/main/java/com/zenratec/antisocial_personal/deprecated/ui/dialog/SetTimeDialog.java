/*
 * Lets the user pick an hour (00–23) and a minute (00–59) on two wheel pickers, then hands the
 * choice, in milliseconds, to the fragment in the R.id.fl_blocking container if that fragment
 * implements SetTime. onCreateView binds the views, fills both wheels and then registers this
 * dialog as their change listener; onChanged keeps the pair from reading 00:00. Wheel labels are
 * built off the main thread and attached back on it, and the minute wheel starts at index 1.
 */
package com.zenratec.antisocial_personal.deprecated.ui.dialog;

import android.os.Bundle;
import android.util.Log;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.OnWheelChangedListener;
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.WheelView;
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.adapters.WheelPickerAdapter;
import com.zenratec.antisocial_personal.deprecated.util.Constant;
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.zenratec.antisocial_personal.deprecated.util.observable.SetTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

public class SetTimeDialog extends DialogFragment implements OnWheelChangedListener {

	@BindView(R.id.wv_hour)
    WheelView mWvHour;

	@BindView(R.id.wv_minute)
	WheelView mWvMinute;

	private String mStringData;

	public static SetTimeDialog newInstance() {
		return new SetTimeDialog();
	}

	/**
	 * Stores valueData under "VALUE_DATA" in the arguments, where getData reads it back into
	 * mStringData.
	 */
	public static SetTimeDialog newInstance(String valueData) {
		SetTimeDialog dialog = new SetTimeDialog();
		Bundle args = new Bundle();
		args.putString("VALUE_DATA", valueData);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_set_time_dialog, container, false);
		Util.setDialogCenterAndTransparent(getDialog());
		ButterKnife.bind(this, view);

		// With 24 and 60 labels the indexes run 0–23 and 0–59, so a wheel's current index equals
		// its hour or minute value.
		fillWheel(mWvHour, 24);
		fillWheel(mWvMinute, 60);
		setListeners();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getView() != null && isAdded()) {
			ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
			// Sets the root view to three quarters of the screen width, so 1080 px becomes 810 px;
			// the cast drops any fraction.
			layoutParams.width = (int) (Util.getScreenSize(getActivity()).x * 0.75);
		}
	}

	@OnClick
	public void clickCancel() {
        dismiss();
    }

    @OnClick
    public void clickSet() {
        // isAdded guards getActivity, which is null once the fragment is detached; the dialog is
        // dismissed even when no fragment receives the value.
        if(isAdded()) {
            final Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_blocking);
            if(fragment != null && fragment instanceof SetTime) {
                int hours = mWvHour.getCurrentItem();
                int minutes = mWvMinute.getCurrentItem();
                // Example: hour index 1 and minute index 30 give 1 * MILLISECOND_IN_HOUR + 30 *
                // MILLISECOND_IN_MINUTE.
                int delay = (hours * Constant.Time.MILLISECOND_IN_HOUR) + (minutes * Constant.Time.MILLISECOND_IN_MINUTE);
                ((SetTime) fragment).setTimeLimit(delay);
            }
        }
        dismiss();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A zero-length limit is not allowed, so 00:00 is bumped to 00:01
        switch (wheel.getId()) {
            case R.id.wv_hour: {
                // This fires only when the hour wheel moves to 0 while the minutes already read 0;
                // the minute wheel is the one moved, not the hour.
                if (newValue == 0 && mWvMinute.getCurrentItem() == 0) {
                    mWvMinute.setCurrentItem(1);
                }
            }
            break;
            case R.id.wv_minute: {
                // Covers the minute wheel itself scrolling to 0 while the hour is 0, in which case
                // it is pushed forward to index 1.
                if (mWvHour.getCurrentItem() == 0 && newValue == 0) {
                    mWvMinute.setCurrentItem(1);
                }
            }
            break;
        }
    }

    private void findViews(View view) {

	}

	private void setListeners() {
        mWvMinute.addChangingListener(this);
        mWvHour.addChangingListener(this);
	}

	public void getData() {
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			mStringData = bundle.getString("VALUE_DATA");
		}
	}

    /**
     * Builds count zero-padded labels on the computation scheduler and attaches them on the main
     * thread; isAdded skips the update if the dialog was detached in the meantime, and errors are
     * only logged.
     */
    private void fillWheel(WheelView wheelView, final int count) {
        wheelView.setVisibleItems(3);

	    Observable.just(new ArrayList<String>())
		    .map(strings -> {
			    for (int i = 0; i < count; i++) {
				    // Pads single digits, so 5 becomes "05" while 12 stays "12".
				    strings.add((i < 10 ? "0" : "").concat(String.valueOf(i)));
			    }
			    return strings;
		    })
		    .subscribeOn(Schedulers.computation())
	        .observeOn(AndroidSchedulers.mainThread())
	        .subscribe(strings -> {
		        if (isAdded()) {
			        WheelPickerAdapter adapter = new WheelPickerAdapter(getActivity(), strings, R.layout.item_wheel_set_time);
			        wheelView.setViewAdapter(adapter);
			        // Runs after each wheel is filled, so the minute wheel starts at 01 and the
			        // first selection shown is 00:01.
			        mWvMinute.setCurrentItem(1);
		        }
	        }, throwable -> Log.e("SetTimeDialog", "Could not fill wheel", throwable));
	}
}
