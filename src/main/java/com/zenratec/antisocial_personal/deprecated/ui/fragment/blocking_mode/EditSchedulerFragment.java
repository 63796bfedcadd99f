/*
 * Edits the weekly blocking schedule and sends it to the server. getData reads seven stored day
 * arrays on a background thread, then builds the grid adapters on the main thread. Items in the
 * select grid mark every cell, mark none, or open SelectDayDialog. The save button opens
 * ChangeBlockingModeDialog, whose changeBlockingMode callback posts the adapter's seven day lists.
 * The shared subscriber handles the answer: on success the adapter saves the grid locally and
 * ScheduleFragment replaces this fragment. mAdapterGridSchedule exists only after the background
 * load delivers, so selectConfig, selectDay and changeBlockingMode depend on that having happened.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zenratec.antisocial_personal.AntiSocialApplication;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.model.SchedulerBlockingObjectModel;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.ComposeRequest;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitAnswer;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitWrapper;
import com.zenratec.antisocial_personal.deprecated.ui.adapter.AdapterGridSchedule;
import com.zenratec.antisocial_personal.deprecated.ui.adapter.DayWeekAdapter;
import com.zenratec.antisocial_personal.deprecated.ui.dialog.ChangeBlockingModeDialog;
import com.zenratec.antisocial_personal.deprecated.ui.dialog.SelectDayDialog;
import com.zenratec.antisocial_personal.deprecated.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgress;
import com.zenratec.antisocial_personal.deprecated.ui.view.MyGridView;
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.adapters.SelectScheduleAdapter;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.zenratec.antisocial_personal.deprecated.util.observable.ChangeBlockingMode;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class EditSchedulerFragment extends BaseBlockingModeFragment implements View.OnClickListener, ChangeBlockingMode {

    private String mStringData;

    /**
     * Labels for the select grid; their positions match the cases in selectConfig.
     */
    private String[] arraySelect;

    public static EditSchedulerFragment newInstance() {
        return new EditSchedulerFragment();
    }

    public static EditSchedulerFragment newInstance(String strData) {
        EditSchedulerFragment fragment = new EditSchedulerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("VALUE_DATA", strData);
        fragment.setArguments(bundle);
        return fragment;
    }

    //=========================================================================
    //  Life cycle
    //=========================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded in onCreate so it is ready before getData builds SelectScheduleAdapter from it.
        arraySelect = getActivity().getResources().getStringArray(R.array.tab_schedule);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_scheduler, container, false);
        ButterKnife.bind(this, rootView);
        findViews(rootView);
        setListeners();
        getData();
        return rootView;
    }

    //=========================================================================
    //  Binding
    //=========================================================================

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @BindView(R.id.gv_select)
    GridView mGvSelect;
    @OnItemClick
    protected void selectConfig(int index) {
        if (!clickValidator.isConnected()) {
            return;
        }

        switch (index) {
            case (0): {
                mAdapterGridSchedule.selectAll();
            }
            break;
            case (1): {
                mAdapterGridSchedule.selectNone();
            }
            break;
            case (2): {
                // One dialog instance is reused, and the isAdded check stops repeated taps from
                // showing it twice.
                if (mSelectDialog == null) {
                    mSelectDialog = SelectDayDialog.newInstance();
                }
                if (isAdded()) {
                    if (!mSelectDialog.isAdded()) {
                        mSelectDialog.show(getActivity().getSupportFragmentManager(), SelectDayDialog.class.getName());
                    }
                }
            }
            break;
        }
    }

    /**
     * Kept between taps so the same dialog is reused.
     */
    private SelectDayDialog mSelectDialog;

    @BindView(R.id.gv_day_week)
    GridView mGvDayWeek;

    @BindView(R.id.gv_schedule_activity)
    MyGridView mGvDay;

    /**
     * Built in getData from the stored arrays; holds the seven day lists that changeBlockingMode
     * sends and that saveSchedule stores on success.
     */
    private AdapterGridSchedule mAdapterGridSchedule;

    @BindView(R.id.tv_save)
    TextView mTvSave;
    @OnClick
    protected void saveSchedule() {
        if (!clickValidator.isConnected()) {
            return;
        }

        if (isAdded()) {
            ChangeBlockingModeDialog.newInstance().show(getActivity().getSupportFragmentManager(), ChangeBlockingModeDialog.class.getName());
        }
    }

    @BindView(R.id.ll_with_progress)
    LinearLayoutWithProgress mLlProgress;

    private void findViews(View view) {
    }

    private void setListeners() {
    }

    //=========================================================================
    //  Logic
    //=========================================================================

    Subscriber<RetrofitAnswer> subscriber = new Subscriber<RetrofitAnswer>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(RetrofitAnswer retrofitAnswer) {

            // Only answers tagged 17, the type used in changeBlockingMode, are handled.
            if (retrofitAnswer.getRequestType() == 17) {
                switch (retrofitAnswer.getResponceCode()) {
                    // success
                    case 1000: {
                        if (isAdded()) {
                            // The grid is saved locally only once the server accepted it.
                            // ScheduleFragment replaces this one with
                            // commitAllowingStateLoss, so an answer arriving after state was saved
                            // does not throw.
                            mAdapterGridSchedule.saveSchedule();
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_blocking, ScheduleFragment.newInstance()).commitAllowingStateLoss();
                            ((AntiSocialApplication) getActivity().getApplication()).getFirebaseAnalytics().logEvent("Selected_schedule_blocking_mode", Util.getBundleEvent(getActivity()));
                        }
                    }
                    break;
                    // no internet connection
                    case 1001: {
                        if (isAdded()) {
                            (new CheckInternetDialog()).show(getActivity().getSupportFragmentManager(), CheckInternetDialog.class.getName());
                        }
                        mLlProgress.showProgress(false);
                    }
                    break;
                    // bad request
                    case 1003: {
                        if (isAdded()) {
                            Util.showBadRequestDialog(getActivity(), retrofitAnswer.getErrorMessage());
                        }
                        mLlProgress.showProgress(false);

                    }
                    break;
                    // authorization error
                    case 1004: {
                        if (isAdded()) {
                            Util.showAuthorizationAndLogoutDialog(getActivity());
                        }
                        mLlProgress.showProgress(false);
                    }
                    break;
                    // Any code other than 1000, 1001, 1003 or 1004 ends here; the progress is
                    // hidden only while the fragment is added.
                    default: {
                        if (isAdded()) {
                            mLlProgress.showProgress(false);
                            Util.showDefaultDialog(getActivity());
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void changeBlockingMode() {

        if (isAdded()) {
            mLlProgress.showProgress(true);
            // The headers are built fresh for each request.
            HashMap<String, String> map = new HashMap<>();
            ComposeRequest.fillHeader(map, getContext());
            // The lists go in Monday-to-Sunday order, the same order in which getData loaded them
            // from preferences.
            SchedulerBlockingObjectModel model = new SchedulerBlockingObjectModel(
                    mAdapterGridSchedule.mListMonBlocking,
                    mAdapterGridSchedule.mListTueBlocking,
                    mAdapterGridSchedule.mListWedBlocking,
                    mAdapterGridSchedule.mListThuBlocking,
                    mAdapterGridSchedule.mListFriBlocking,
                    mAdapterGridSchedule.mListSatBlocking,
                    mAdapterGridSchedule.mListSunBlocking);
            HashMap<String, Object> hashMap = new HashMap();
            hashMap.put("blocking_obj", model);
            hashMap.put("device_id", Util.getDeviceId(getActivity()));
            // The returned call is kept in mCall; the answer reaches subscriber as request type
            // 17.
            mCall = new RetrofitWrapper().postRequest(subscriber, 17,
                    ResponseBody.class, "https://api.service.example/api/user/block/" + "scheduler" + "/", map, hashMap);
        }
    }

    private Call<ResponseBody> mCall;

    public void getData() {

        if (getArguments() != null) {
            mStringData = getArguments().getString("VALUE_DATA");
        }

        // The background load and the adapter setup run only while the fragment is attached,
        // because both use getActivity.
        if (isAdded()) {

            mLlProgress.showProgress(true);

            // read the stored week schedule in the background, then fill the grids on the main thread
            Observable.just(new ArrayList<ArrayList<Integer>>())
                    .map(arrays -> {
                        // List index 0 is Monday through index 6 for Sunday; AdapterGridSchedule
                        // receives them in this order.
                        arrays.add(PrefsUtils.getStringArrayPref("monday_array"));
                        arrays.add(PrefsUtils.getStringArrayPref("tuesday_array"));
                        arrays.add(PrefsUtils.getStringArrayPref("wednesday_array"));
                        arrays.add(PrefsUtils.getStringArrayPref("thursday_array"));
                        arrays.add(PrefsUtils.getStringArrayPref("friday_array"));
                        arrays.add(PrefsUtils.getStringArrayPref("saturday_array"));
                        arrays.add(PrefsUtils.getStringArrayPref("sunday_array"));
                        return arrays;
                    })
                    .subscribeOn(rx.schedulers.Schedulers.newThread())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(arrays -> {
                        // This part runs on the main thread, because it touches views.
                        mGvDayWeek.setAdapter(new DayWeekAdapter(getActivity()));
                        mAdapterGridSchedule = new AdapterGridSchedule((AppCompatActivity) getActivity(), arrays);
                        mGvDay.setExpanded(true);
                        mGvDay.setAdapter(mAdapterGridSchedule);
                        // Left padding is one eighth of the screen width; on a 1080-pixel-wide
                        // screen that is 135 pixels.
                        mGvSelect.setPadding(Util.getScreenSize(getActivity()).x / 8, 0, 0, 0);
                        mGvSelect.setAdapter(new SelectScheduleAdapter(getActivity(), arraySelect));
                        mLlProgress.showProgress(false);
                    }, throwable -> {});
        }
        // Runs at once, without waiting for the background load to finish.
        showRefreshBlockingMode(false);
    }

    public void selectDay(String day) {
        // Needs mAdapterGridSchedule to have been built by getData's load.
        mAdapterGridSchedule.selectDay(day);
    }

    public void showSave(int summ) {
    }
}
