/*
 * Lets the user pick weekly blocking days and send them to the server. onCreateView binds the
 * views and calls initData, which reads seven stored day arrays on a new thread and, on the main
 * thread, builds the grids around a ScheduleSelectAdapter. Select-grid positions 0 to 2 select
 * all, clear all or open a day dialog, and the save view opens ChangeBlockingModeDialog.
 * saveBlockingMode, the BlockingObjectCallback method, posts the adapter's per-day values as
 * request type 17. On code 1000 the shared subscriber saves through the adapter and swaps in
 * ScheduleFragment.
 */
package com.zenratec.antisocial_personal.ui.fragment.blocking_mode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.app.AntiSocialApplication;
import com.zenratec.antisocial_personal.logic.model.SchedulerBlockingObjectModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.adapter.DayWeekAdapter;
import com.zenratec.antisocial_personal.ui.adapter.ScheduleSelectAdapter;
import com.zenratec.antisocial_personal.ui.dialog.ChangeBlockingModeDialog;
import com.zenratec.antisocial_personal.ui.dialog.SelectDayDialog;
import com.zenratec.antisocial_personal.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.ui.view.MyGridView;
import com.zenratec.antisocial_personal.ui.view.wheel.adapter.TextItemsAdapter;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.callback.BlockingObjectCallback;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditSchedulerFragment extends BaseBlockingModeFragment
        implements View.OnClickListener, BlockingObjectCallback {

    @Bind(R.id.gv_schedule_activity)
    MyGridView mGvDay;
    @Bind(R.id.gv_select)
    GridView mGvSelect;
    @Bind(R.id.tv_save)
    TextView mTvSave;
    @Bind(R.id.ll_with_progress)
    LinearLayoutWithProgress mLlProgress;
    @Bind(R.id.gv_day_week)
    GridView mGvDayWeek;

    /**
     * Null until the initData subscription delivers on the main thread, so selectConfig,
     * saveBlockingMode and filterByQuery rely on that load having finished.
     */
    ScheduleSelectAdapter scheduleAdapter;

    private String valueData;
    private SelectDayDialog selectDayDialog;
    private Call<ResponseBody> saveCall;

    public static EditSchedulerFragment newInstance() {
        return new EditSchedulerFragment();
    }

    String[] tabTitles;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, which runs before onCreateView, so the array is filled when initData
        // hands it to the select grid; its item order must match the 0, 1 and 2 cases in
        // selectConfig.
        tabTitles = getActivity().getResources().getStringArray(R.array.tab_schedule);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_edit_scheduler, container, false);
        // Binding must happen before initData, which reads mLlProgress and the three grids.
        ButterKnife.bind(this, view);
        setupViews(view);
        initViews();
        initData();
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @OnItemClick(R.id.gv_select)
    protected void selectConfig(int i) {
        // i is the tapped position in gv_select; any position other than 0, 1 or 2 has no effect.
        switch (i) {
            case 0:
                scheduleAdapter.selectAll();
                break;
            case 1:
                scheduleAdapter.unselectAll();
                break;
            case 2:
                // The dialog instance is kept and reused. The isAdded check stops a second copy
                // being shown while the first is still open.
                if (selectDayDialog == null)
                    selectDayDialog = SelectDayDialog.newInstance();
                if (isAdded() && !selectDayDialog.isAdded()) {
                    selectDayDialog.show(getActivity().getSupportFragmentManager(), SelectDayDialog.class.getName());
                }
                break;
        }
    }

    @OnClick(R.id.tv_save)
    protected void saveSchedule() {
        // The dialog needs the host activity's fragment manager, so nothing is shown while the
        // fragment is detached; the request itself is sent later, from saveBlockingMode.
        if (isAdded()) {
            ChangeBlockingModeDialog dialog = ChangeBlockingModeDialog.newInstance();
            dialog.show(getActivity().getSupportFragmentManager(), ChangeBlockingModeDialog.class.getName());
        }
    }

    @Override
    public void saveBlockingMode() {
        if (isAdded()) {
            // The overlay stays on until the subscriber handles a reply or an error; each handled
            // branch hides it except code 1000, which replaces this fragment instead.
            mLlProgress.setProgressVisible(true);

            HashMap<String, String> headers = new HashMap<>();
            // Headers are built fresh for every save, whereas EditTimerFragment builds them once
            // in onCreate.
            RequestHeaders.addHeaders(headers, getContext());

            // The seven day fields go in Monday-to-Sunday order, the same order initData loaded
            // them in.
            SchedulerBlockingObjectModel blockingObject = new SchedulerBlockingObjectModel(
                    scheduleAdapter.monday,
                    scheduleAdapter.tuesday,
                    scheduleAdapter.wednesday,
                    scheduleAdapter.thursday,
                    scheduleAdapter.friday,
                    scheduleAdapter.saturday,
                    scheduleAdapter.sunday
            );

            HashMap<String, Object> requestParams = new HashMap<>();
            requestParams.put("blocking_obj", blockingObject);
            requestParams.put("device_id", AppUtils.getDeviceId(getActivity()));

            // Request type 17 is the value handleResponse switches on to pick the reply branch;
            // results arrive through subscriber, not through the returned call.
            saveCall = new ApiClient()
                    .sendRequest(subscriber,
                            17,
                            ResponseBody.class,
                            "https://api.blocker.example/api/user/block/" + "scheduler" + "/",
                            headers,
                            requestParams);
        }
    }

    private void initViews() {
    }

    private void setupViews(View rootView) {
    }

    public void initData() {
        if (getArguments() != null) {
            valueData = getArguments().getString("VALUE_DATA");
        }

        // When the fragment is not attached the load is skipped and no adapter is set on any grid.
        if (isAdded()) {
            mLlProgress.setProgressVisible(true);
            // Stored day arrays are read off the main thread, then the grids are filled on it
            Observable.just(new ArrayList())
                    .map(list -> {
                        // The list holds the arrays at indexes 0 to 6 in Monday-to-Sunday order,
                        // and ScheduleSelectAdapter receives them in that order as dayArrays.
                        list.add(PreferenceStore.getArray("monday_array"));
                        list.add(PreferenceStore.getArray("tuesday_array"));
                        list.add(PreferenceStore.getArray("wednesday_array"));
                        list.add(PreferenceStore.getArray("thursday_array"));
                        list.add(PreferenceStore.getArray("friday_array"));
                        list.add(PreferenceStore.getArray("saturday_array"));
                        list.add(PreferenceStore.getArray("sunday_array"));
                        return list;
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            dayArrays -> {
                                mGvDayWeek.setAdapter(new DayWeekAdapter(getActivity()));
                                // getActivity is cast to AppCompatActivity, so the host must be
                                // one.
                                scheduleAdapter = new ScheduleSelectAdapter((AppCompatActivity) getActivity(), dayArrays);
                                mGvDay.setExpanded(true);
                                mGvDay.setAdapter(scheduleAdapter);
                                // The select grid is indented by an eighth of the screen width
                                // using integer division; for example, a 1080-pixel-wide screen
                                // gives a left padding of 135 pixels.
                                mGvSelect.setPadding(AppUtils.getScreenSize(getActivity()).x / 8, 0, 0, 0);
                                mGvSelect.setAdapter(new TextItemsAdapter(getActivity(), tabTitles));
                                mLlProgress.setProgressVisible(false);
                            },
                            throwable -> {
                            }
                    );
        }

        // Runs right away, so it happens before the asynchronous load delivers the day arrays.
        notifyBlockingMode(false);
    }

    public void onTabSelected(int position) {
    }

    public void filterByQuery(String query) {
        // Passes the query straight to the adapter, which exists only after initData's load has
        // delivered.
        scheduleAdapter.filter(query);
    }

    /**
     * One subscriber instance is shared by every save this fragment sends; each branch that uses
     * the activity checks isAdded first.
     */
    Subscriber<com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse> subscriber = new Subscriber<com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse response) {
            handleResponse(response);
        }

        @Override
        public void onError(Throwable e) {
            // An error from the request is handled the same way as an unknown response code: the
            // overlay is hidden and the generic error is shown.
            if (isAdded()) {
                mLlProgress.setProgressVisible(false);
                AppUtils.showDefaultError(getActivity());
            }
        }

        public void handleResponse(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse response) {

            // Only request type 17 is handled; a reply of any other type changes nothing, and the
            // overlay stays shown.
            switch (response.getRequestType()) {
                case 17:
                    switch (response.getResponseCode()) {
                        default:
                            if (isAdded()) {
                                mLlProgress.setProgressVisible(false);
                                AppUtils.showDefaultError(getActivity());
                            }
                            break;
                        case 1001:
                            if (isAdded()) {
                                mLlProgress.setProgressVisible(false);
                                CheckInternetDialog errorDialog = new CheckInternetDialog();
                                errorDialog.show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
                            }
                            break;
                        case 1000:

                            if (isAdded()) {
                                // The adapter saves the schedule before the fragment is swapped;
                                // the overlay is not hidden here, because the replace removes this
                                // view.
                                scheduleAdapter.saveSchedule();
                                // commitAllowingStateLoss lets the replace go through even after
                                // the activity has saved its state, where commit would throw.
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_blocking, ScheduleFragment.newInstance()).commitAllowingStateLoss();
                                try {
                                    ((AntiSocialApplication) getActivity().getApplication()).getMixpanel().track("Selected schedule blocking mode", AppUtils.getMixpanelProperties(getActivity()));
                                    ((AntiSocialApplication) getActivity().getApplication()).getFirebaseAnalytics().logEvent("Selected_schedule_blocking_mode", AppUtils.getAnalyticsBundle(getActivity()));
                                } catch (JSONException e) {
                                    // A JSONException from the analytics calls is only printed, so
                                    // it does not undo the saved schedule or the fragment swap.
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 1003:
                            if (isAdded()) {
                                AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                            }
                            // For 1003 and 1004 the overlay is hidden outside the isAdded check,
                            // so this runs whether or not the fragment is attached.
                            mLlProgress.setProgressVisible(false);
                            break;
                        case 1004:
                            if (isAdded()) {
                                AppUtils.handleTokenExpired(getActivity());
                            }
                            mLlProgress.setProgressVisible(false);
                            break;
                    }
            }
        }
    };
}
