/*
 * Displays the stored weekly schedule as two grids: a row of weekdays and a grid built from seven
 * per-day lists read from preferences. getData loads the lists off the main thread in
 * Monday-to-Sunday order. It then hands them to a ScheduleSelectAdapter on the main thread while a
 * progress overlay covers the screen. Tapping the edit area replaces this fragment in the blocking
 * container with EditSchedulerFragment.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.ui.adapter.DayWeekAdapter;
import com.zenratec.antisocial_personal.deprecated.ui.adapter.ScheduleSelectAdapter;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.deprecated.ui.view.MyGridView;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;

import rx.Observable;

import java.util.ArrayList;

public class ScheduleFragment extends BaseBlockingModeFragment implements View.OnClickListener {

    @BindView(R.id.gv_day_week)
    GridView mGvDayWeek;
    @BindView(R.id.gv_schedule_activity)
    MyGridView mGvDay;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    @BindView(R.id.ll_with_progress)
    LinearLayoutWithProgress mLlProgress;

    private String mStringData;
    /**
     * Created anew for each getData result and holds the seven day lists in load order.
     */
    private ScheduleSelectAdapter mAdapterGridSchedule;

    public static ScheduleFragment newInstance() {
        return new ScheduleFragment();
    }

    /**
     * Keeps text in the arguments under VALUE_DATA so it survives recreation of the fragment.
     */
    public static ScheduleFragment newInstance(String text) {
        ScheduleFragment timerFragment = new ScheduleFragment();
        Bundle args = new Bundle();
        args.putString("VALUE_DATA", text);
        timerFragment.setArguments(args);
        return timerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_schedule, container, false);
        // Binding must come before getData, whose main-thread callback writes to mGvDayWeek,
        // mGvDay and mLlProgress.
        ButterKnife.bind(this, fragmentView);
        findViews(fragmentView);
        setListeners();
        getData();
        return fragmentView;
    }

    private void setListeners() {
        // do nothing
    }

    private void findViews(View baseView) {
        // do nothing
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Returns early when clickValidator reports no connection. The transaction replaces rather
     * than adds, so this fragment leaves the fl_blocking container. commit throws if it runs after
     * the activity has saved its state.
     */
    @OnClick
    protected void editSchedule() {
        if (!clickValidator.isConnected()) {
            return;
        }
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_blocking, EditSchedulerFragment.newInstance())
                .commit();
    }

    public void getData() {
        if (getArguments() != null) {
            mStringData = getArguments().getString("VALUE_DATA");
        }
        // Called from onCreateView, when the fragment is already attached; the check keeps
        // getActivity non-null for both adapters.
        if (isAdded()) {
            mLlProgress.showProgress(true);
            // The list starts empty, and the map step appends one list per day. Index 0 is Monday
            // and index 6 is Sunday, the order ScheduleSelectAdapter receives.
            Observable.just(new ArrayList<ArrayList<Integer>>())
                    .map(scheduleSelectModels -> {
                        scheduleSelectModels.add(PrefsUtils.getStringArrayPref("monday_array"));
                        scheduleSelectModels.add(PrefsUtils.getStringArrayPref("tuesday_array"));
                        scheduleSelectModels.add(PrefsUtils.getStringArrayPref("wednesday_array"));
                        scheduleSelectModels.add(PrefsUtils.getStringArrayPref("thursday_array"));
                        scheduleSelectModels.add(PrefsUtils.getStringArrayPref("friday_array"));
                        scheduleSelectModels.add(PrefsUtils.getStringArrayPref("saturday_array"));
                        scheduleSelectModels.add(PrefsUtils.getStringArrayPref("sunday_array"));
                        return scheduleSelectModels;
                    })
                    .subscribeOn(rx.schedulers.Schedulers.newThread())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(scheduleSelectModels -> {
                        mGvDayWeek.setAdapter(new DayWeekAdapter(getActivity()));
                        mAdapterGridSchedule = new ScheduleSelectAdapter((AppCompatActivity) getActivity(), scheduleSelectModels);
                        mGvDay.setExpanded(true);
                        mGvDay.setAdapter(mAdapterGridSchedule);
                        mLlProgress.showProgress(false);
                    }, throwable -> {
                    });
        }

        // Runs right after the load is scheduled, without waiting for the lists to arrive.
        showRefreshBlockingMode(false);
    }
}
