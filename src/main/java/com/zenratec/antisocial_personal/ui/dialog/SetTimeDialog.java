/*
 * Lets the user pick an hour and a minute on two wheels and hands the choice, in milliseconds, to
 * the fragment in fl_blocking if it implements BlockTimeListener. Each wheel's labels are built on
 * a background thread, and the adapter is installed on the main thread. onWheelChanged keeps the
 * pair from reaching 00:00 by moving the minute wheel to 01. Cancel dismisses without reporting.
 */
package com.zenratec.antisocial_personal.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.ui.view.wheel.OnWheelChangedListener;
import com.zenratec.antisocial_personal.ui.view.wheel.WheelView;
import com.zenratec.antisocial_personal.ui.view.wheel.adapter.ArrayWheelAdapter;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.listener.BlockTimeListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetTimeDialog extends DialogFragment implements OnWheelChangedListener {

	@Bind(R.id.wv_hour)
	WheelView mWvHour;
	@Bind(R.id.wv_minute)
	WheelView mWvMinute;

	public static SetTimeDialog newInstance() {
		SetTimeDialog fragment = new SetTimeDialog();

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_set_time_dialog, container, false);

		// Dialog styling lives in AppUtils.configureDialog.
		AppUtils.configureDialog(getDialog());

		ButterKnife.bind(this, v);

		// 24 labels, "00" to "23", for hours and 60 labels, "00" to "59", for minutes.
		populateWheel(mWvHour, 24);
		populateWheel(mWvMinute, 60);
		// Listeners are added right away, while the adapters are still being built asynchronously.
		setupWheels();

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getView() != null && isAdded()) {
			// 75 % of the screen width, for example 810 px on a 1080 px screen.
			getView().getLayoutParams().width = (int) (AppUtils.getScreenSize(getActivity()).x * 0.75);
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
			if (fragment != null && fragment instanceof BlockTimeListener) {
				// With hour 2 and minute 30: 2 * 3,600,000 + 30 * 60,000 = 9,000,000 ms. The
				// largest case, 23:59, is 86,340,000, which fits in an int.
				int hour = mWvHour.getCurrentItem() * 60 * 60 * 1000; // 60 minutes, 60 seconds, 1000 millis
				int minute = mWvMinute.getCurrentItem() * 60 * 1000;  // 60 seconds, 1000millis
				((BlockTimeListener) fragment).setBlockTime(hour + minute);
			}
		}

		// The dialog closes whether or not a listener fragment was found.
		dismiss();
	}

	// Keeps the selected time from becoming 00:00
	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		// Both branches only ever move the minute wheel. Whichever wheel reaches 0 while the other
		// is at 0, the minute becomes 1.
		switch (wheel.getId()) {
			case R.id.wv_hour: {
				if (newValue == 0 && mWvMinute.getCurrentItem() == 0) {
					mWvMinute.setCurrentItem(1);
				}
				break;
			}
			case R.id.wv_minute: {
				if (mWvHour.getCurrentItem() == 0 && newValue == 0) {
					mWvMinute.setCurrentItem(1);
				}
				break;
			}
		}
	}

	private void setupWheels() {
		mWvMinute.addChangedListener(this);
		mWvHour.addChangedListener(this);
	}

	@SuppressWarnings("unchecked")
	private void populateWheel(WheelView wheelView, int size) {
		wheelView.setVisibleItems(3);

		// subscribeOn puts list building on a new thread no matter where it appears in the chain.
		// observeOn delivers the list on the main thread, where the adapter is set.
		Observable.just(new ArrayList<String>())
				.map(list -> prepareMinuteList(size, list))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(items -> setMinutePickerAdapter(this, wheelView, items), SetTimeDialog::catchError);
	}

	static List<String> prepareMinuteList(int size, List<String> emptySet) {
		for (int i = 0; i < size; i++) {
			// Pads single digits, so 5 becomes "05" and 12 stays "12".
			String item = (i < 10 ? "0" : "") + String.valueOf(i);
			emptySet.add(item);
		}
		return emptySet;
	}

	static void setMinutePickerAdapter(SetTimeDialog self, WheelView wheelView, List<String> itemSet) {
		// The callback may arrive after the dialog has been dismissed, so nothing is touched
		// unless it is still attached.
		if (self.isAdded()) {
			wheelView.setViewAdapter(new ArrayWheelAdapter(self.getActivity(), itemSet, R.layout.item_wheel_set_time));
			// Runs once for each wheel, and both times it resets the minute wheel to "01", so the
			// starting pick is never 00:00.
			self.mWvMinute.setCurrentItem(1);
		}
	}

	static void catchError(Throwable error) {
	}
}
