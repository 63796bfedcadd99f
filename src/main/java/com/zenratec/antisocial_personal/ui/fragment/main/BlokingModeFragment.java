/*
 * Shows the blocking-mode screen: a three-cell grid of modes, a swipe-refresh that reloads the
 * account's mode from the server, a panel shown when modes are disabled, and a container whose
 * child pane depends on the chosen cell and the stored mode. The grid is built the first time the
 * page becomes visible. After that it is kept in step with PreferenceStore.getBlockingMode()
 * through visibility calls and AppStateChangedEvent bus events. A refresh sends request type 20
 * through the shared subscriber; its success branch saves the returned model and calls applyModel,
 * which highlights the matching cell and swaps the pane.
 */
package com.zenratec.antisocial_personal.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.bus.BusProvider;
import com.zenratec.antisocial_personal.logic.bus.event.AppEvent;
import com.zenratec.antisocial_personal.logic.bus.event.AppStateChangedEvent;
import com.zenratec.antisocial_personal.logic.model.BlockingModeModel;
import com.zenratec.antisocial_personal.logic.model.BlockingObject;
import com.zenratec.antisocial_personal.logic.model.LimitModel;
import com.zenratec.antisocial_personal.logic.model.SchedulerBlockingObjectModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.activity.BaseActivity;
import com.zenratec.antisocial_personal.ui.adapter.ModeGridAdapter;
import com.zenratec.antisocial_personal.ui.dialog.EnableAppDialog;
import com.zenratec.antisocial_personal.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.ui.fragment.blocking_mode.DailyLimitFragment;
import com.zenratec.antisocial_personal.ui.fragment.blocking_mode.EditDailyLimitFragment;
import com.zenratec.antisocial_personal.ui.fragment.blocking_mode.EditSchedulerFragment;
import com.zenratec.antisocial_personal.ui.fragment.blocking_mode.EditTimerFragment;
import com.zenratec.antisocial_personal.ui.fragment.blocking_mode.EmptyFragment;
import com.zenratec.antisocial_personal.ui.fragment.blocking_mode.ScheduleFragment;
import com.zenratec.antisocial_personal.ui.fragment.blocking_mode.TimerFragment;
import com.zenratec.antisocial_personal.ui.view.LinearLayoutWithProgressAndShadow;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.items.IconItem;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import rx.Subscriber;

public class BlokingModeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener {
    // components
    @Bind(R.id.ll_disable_app)
    LinearLayout mLlDisable;
    @Bind(R.id.ll_with_progress)
    LinearLayoutWithProgressAndShadow mLlProgress;
    @Bind(R.id.gv_mode)
    GridView mGvMode;
    @Bind(R.id.srl_blocking_mode)
    SwipeRefreshLayout mSrlMode;

    // dialogs
    private EnableAppDialog enableAppDialog;

    /**
     * Created on the first visible call of setMenuVisibility and null before that.
     * syncModeSelection and onItemClick skip the adapter while it is null.
     */
    private ModeGridAdapter modeAdapter;

    // variables
    private int[] modeIcons = {
            R.drawable.tab_constantly,
            R.drawable.tab_scheduler,
            R.drawable.tab_timer,
    };
    /**
     * Loaded in onAttach. Title i pairs with modeIcons[i], and the order 0, 1, 2 is the same one
     * currentModeIndex, applyModel and showModeFragment use, so the array needs at least three
     * entries.
     */
    private String[] modeTitles;
    /**
     * Grid position whose pane was last opened by a tap, so a repeat tap on that cell does not
     * rebuild the pane. -1 means none, and it is reset to -1 whenever modes are disabled.
     */
    private int selectedPosition = -1;

    // params
    HashMap<String, String> requestParams = new HashMap<>();


    /**
     * Held so onDestroyView can cancel the request still in flight. Each refresh replaces it.
     */
    private Call<ResponseBody> accountInfoCall;


    // RxJava
    Subscriber<ApiResponse> subscriber = new Subscriber<ApiResponse>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(ApiResponse apiResponse) {
            handleResponse(apiResponse);
        }

        // Reacts only to request type 20, the type onRefresh sends; any other type passes through
        // the outer switch with no effect. Each result branch checks isAdded first, since the
        // response can arrive after the fragment has left its activity, and then stops the refresh
        // spinner.
        public void handleResponse(ApiResponse response) {
            switch (response.getRequestType()) {
                case 20:
                    switch (response.getResultCode()) {
                        case 1000: {
                            // The cast relies on onRefresh having passed BlockingModeModel.class
                            // as the response type.
                            BlockingModeModel blockingModeModel = (BlockingModeModel) response.getData();
                            if (isAdded() && blockingModeModel != null) {
                                AppUtils.saveBlockingModel(blockingModeModel, getActivity());
                            }
                            // This runs even when the model is null. A null model only re-selects
                            // the pane.
                            if (isAdded()) {
                                setLoading(false);
                                applyModel(blockingModeModel);
                            }
                        }
                        break;
                        case 1001:
                            if (BlokingModeFragment.this.isAdded()) {
                                setLoading(false);
                                // Committing with state loss allowed lets the check-internet
                                // dialog be added even after the activity has saved its state.
                                CheckInternetDialog dialogDuplicate = new CheckInternetDialog();
                                FragmentTransaction transactionDuplicate = getActivity().getSupportFragmentManager().beginTransaction();
                                transactionDuplicate.add(dialogDuplicate, dialogDuplicate.getClass().getName());
                                transactionDuplicate.commitAllowingStateLoss();
                            }
                            break;
                        case 1003: {
                            if (BlokingModeFragment.this.isAdded()) {
                                setLoading(false);
                                AppUtils.showError(getActivity(), response.getErrorMessage());
                            }
                        }
                        break;
                        case 1004: {
                            if (BlokingModeFragment.this.isAdded()) {
                                setLoading(false);
                                AppUtils.showRequestError(getActivity());
                            }
                        }
                        break;
                        // Any result code not listed above gets the generic unknown-error message.
                        default: {
                            if (isAdded()) {
                                setLoading(false);
                                AppUtils.showUnknownError(getActivity());
                            }
                        }
                        break;
                    }
            }
        }
    };

    /**
     * No arguments are set, so getArguments() is null for instances made here.
     */
    public static BlokingModeFragment newInstance() {
        BlokingModeFragment fragment = new BlokingModeFragment();

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // initModeAdapter indexes this array, so it must be loaded before the grid is first built.
        modeTitles = getResources().getStringArray(R.array.blocking_mode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Headers go into requestParams once, and the same map is sent with every refresh.
        RequestHeaders.fillHeaders(requestParams, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        View view = inflater.inflate(R.layout.fragment_blocking_mode, container, false);
        // Binding fills the view fields that bindListeners and every later grid method
        // dereference.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so bus events reach the fragment only while
        // it has a view.
        BusProvider.getBus().register(this);

        setupViews(view);
        bindListeners();
        updateTitle();

        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisibility) {
        super.setMenuVisibility(menuVisibility);

        // With true, the page title is shown and the bottom bar hidden.
        if (isAdded() && menuVisibility) {
            showMessage(getString(R.string.blocking_mode));
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).setBottomBarVisibility(View.GONE);
            }
        }

        // The grid is built only on the first visible call. Later calls leave enabling and
        // disabling to bus events and only re-sync the highlighted cell.
        if (menuVisibility && modeAdapter == null) {
            initModeAdapter();
            updateDisableState();
        }

        if (modeAdapter != null) {
            syncModeSelection();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getBus().unregister(this);
        // The pending account request is cancelled together with the view, and the reference is
        // cleared.
        if (accountInfoCall != null) {
            accountInfoCall.cancel();
            accountInfoCall = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_disable_app:


                break;
        }
    }

    /**
     * The dialog is reused and shown again only when it isn't already added, so repeated taps
     * don't stack copies.
     */
    @OnClick(R.id.ll_disable_app)
    protected void clickDisableApp() {
        if (enableAppDialog == null) {
            enableAppDialog = EnableAppDialog.newInstance();
            enableAppDialog.show(getActivity().getSupportFragmentManager(), enableAppDialog.getClass().getName());
        } else if (!enableAppDialog.isAdded()) {
            enableAppDialog.show(getActivity().getSupportFragmentManager(), enableAppDialog.getClass().getName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap opens a pane only while the stored mode is not 10006 and the tapped cell differs
        // from the last one opened.
        if (isAdded() && PreferenceStore.getBlockingMode() != 10006 && selectedPosition != position) {
            selectedPosition = position;
            showModeFragment(position);
        }

        // The adapter is redrawn even when no pane was opened, so each cell's look follows the
        // grid's choice state.
        if (isAdded() && modeAdapter != null) {
            modeAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventReceived(AppEvent event) {
        // Only AppStateChangedEvent matters here; it re-reads the stored mode to lock or unlock
        // the grid.
        if (event instanceof AppStateChangedEvent) {
            updateDisableState();
        }
    }

    @Override
    public void onRefresh() {
        // Type 20 is the one handleResponse matches. BlockingModeModel is the type the response
        // data arrives as, and the spinner is stopped by whichever result branch runs.
        accountInfoCall = ApiClient.getInstance().request(subscriber, 20, BlockingModeModel.class, "https://api.blocker.example/api/account_info/", requestParams);
    }

    /**
     * Maps the stored mode to its grid position: 10001 gives 0, 10002 gives 1 and 10005 gives 2.
     * Any other value, 10006 included, gives -1, meaning no cell.
     */
    private int currentModeIndex() {
        switch (PreferenceStore.getBlockingMode()) {
            case 10001:
                return 0;
            case 10002:
                return 1;
            case 10005:
                return 2;
            default:
                return -1;
        }
    }

    private void bindListeners() {
        mGvMode.setOnItemClickListener(this);
        mSrlMode.setOnRefreshListener(this);
    }

    private void setupViews(View view) {
    }

    public void updateTitle() {
        if (isAdded()) {
            showMessage(getString(R.string.blocking_mode));
        }
    }

    /**
     * Runs its body only while the grid has no items, so a second call does not rebuild it. It
     * needs mGvMode bound and modeTitles loaded. When the stored mode maps to a cell,
     * performItemClick goes through onItemClick, which records selectedPosition and opens that
     * pane, and selectMode then highlights the cell. With no matching cell, the pane is set to
     * EmptyFragment.
     */
    private void initModeAdapter() {
        if (mGvMode.getCount() == 0) {
            List<IconItem> list = new ArrayList<>();
            for (int i = 0; i < modeIcons.length; i++) {
                IconItem drawer = new IconItem();
                drawer.setIconResId(modeIcons[i]);
                drawer.setTitle(modeTitles[i]);
                list.add(drawer);
            }

            modeAdapter = new ModeGridAdapter(getActivity(), list);
            mGvMode.setAdapter(modeAdapter);

            if (PreferenceStore.getBlockingMode() == 10006) {
                mGvMode.setChoiceMode(ListView.CHOICE_MODE_NONE);
            } else {
                mGvMode.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }

            // Example: with a stored mode of 10002, index is 1. The scheduler cell is clicked and
            // checked, and onItemClick shows ScheduleFragment because selectedPosition was still
            // -1.
            int index = currentModeIndex();
            if (index != -1) {
                mGvMode.performItemClick(mGvMode.getAdapter().getView(index, null, null), index, mGvMode.getAdapter().getItemId(index));
                selectMode(index);
            } else {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_blocking, EmptyFragment.newInstance()).commit();
            }
        }
    }

    /**
     * position can be -1, from syncModeSelection when no mode maps to a cell, and is handed to the
     * adapter unchanged.
     */
    public void selectMode(int position) {
        modeAdapter.selectItem(position);
        modeAdapter.notifyDataSetChanged();
    }

    public void syncModeSelection() {
        if (modeAdapter != null) {
            selectMode(currentModeIndex());
        }
    }

    /**
     * When the stored mode is 10006 the grid is locked: the pane is emptied, the adapter highlight
     * is reset through syncModeSelection with index -1, the checked cell's view is cleared, taps
     * are blocked and the disable panel is shown. Any other mode re-enables the grid and hides the
     * panel, but leaves the pane and the selection as they were.
     */
    private void updateDisableState() {
        if (mLlDisable != null && mGvMode != null) {
            if (PreferenceStore.getBlockingMode() == 10006) {
                getActivity().getSupportFragmentManager().beginTransaction().
                        replace(R.id.fl_blocking, EmptyFragment.newInstance()).
                        commitAllowingStateLoss();

                syncModeSelection();
                // getCheckedItemPosition gives -1 when no cell is checked, and getChildAt then
                // returns null, hence the check.
                View view = mGvMode.getChildAt(mGvMode.getCheckedItemPosition());
                if (view != null) {
                    view.setSelected(false);
                    view.setActivated(false);
                }

                mGvMode.setEnabled(false);
                mGvMode.setClickable(false);
                // Resetting lets the first tap after unlocking open a pane, even on the cell that
                // was used before.
                selectedPosition = -1;

                mLlDisable.setVisibility(View.VISIBLE);
                mGvMode.setChoiceMode(ListView.CHOICE_MODE_NONE);
                mGvMode.clearChoices();
            } else {
                mGvMode.setEnabled(true);
                mGvMode.setClickable(true);
                mLlDisable.setVisibility(View.GONE);
                mGvMode.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }
        }

        // Runs whether or not the grid branch ran, and redraws the progress layout.
        if (mLlProgress != null) {
            mLlProgress.invalidate();
        }
    }

    /**
     * Highlights the cell for the server's blocking type and applies its settings, then shows the
     * pane for the grid's checked position. The blocking object is turned into text and parsed
     * again by Gson into the type-specific model, so its toString must yield JSON. A type other
     * than limit, scheduler or timer changes nothing before the pane step.
     */
    private void applyModel(BlockingModeModel blockingModeModel) {


        if (blockingModeModel != null && blockingModeModel.getBlockingType() != null && blockingModeModel.getBlockingObj() != null) {
            switch (blockingModeModel.getBlockingType()) {
                case "limit":
                    final LimitModel limitModel = new Gson().fromJson(blockingModeModel.getBlockingObj().toString(), LimitModel.class);
                    modeAdapter.selectItem(0);
                    modeAdapter.notifyDataSetChanged();
                    limitModel.applyLimit();
                    break;
                case "scheduler":
                    SchedulerBlockingObjectModel schedulerModel = new Gson().fromJson(blockingModeModel.getBlockingObj().toString(), SchedulerBlockingObjectModel.class);
                    modeAdapter.selectItem(1);
                    modeAdapter.notifyDataSetChanged();
                    schedulerModel.applySchedule();
                    break;
                case "timer":
                    BlockingObject blockingObject = new Gson().fromJson(blockingModeModel.getBlockingObj().toString(), BlockingObject.class);
                    modeAdapter.selectItem(2);
                    modeAdapter.notifyDataSetChanged();
                    blockingObject.applyLimit();
                    break;
            }
        }

        // The pane follows the grid's checked position, not the adapter highlight set above. Under
        // CHOICE_MODE_NONE that position is -1, so EmptyFragment is shown. If cell 2 is checked
        // and the stored mode is 10005, TimerFragment is shown.
        showModeFragment(mGvMode.getCheckedItemPosition());

    }

    /**
     * Each cell has a view pane and an edit pane, and the view pane is used only when the stored
     * mode is that cell's own mode. With stored mode 10002, position 1 shows ScheduleFragment
     * while position 0 shows EditDailyLimitFragment. Any position outside 0 to 2, such as -1,
     * shows EmptyFragment.
     */
    private void showModeFragment(int position) {
        switch (position) {
            case 0:
                if (PreferenceStore.getBlockingMode() == 10001) {
                    getActivity().getSupportFragmentManager().beginTransaction().
                            replace(R.id.fl_blocking, DailyLimitFragment.newInstance()).
                            commitAllowingStateLoss();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().
                            replace(R.id.fl_blocking, EditDailyLimitFragment.newInstance()).
                            commitAllowingStateLoss();
                }
                break;
            case 1:
                if (PreferenceStore.getBlockingMode() == 10002) {
                    getActivity().getSupportFragmentManager().beginTransaction().
                            replace(R.id.fl_blocking, ScheduleFragment.newInstance()).
                            commitAllowingStateLoss();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().
                            replace(R.id.fl_blocking, EditSchedulerFragment.newInstance()).
                            commitAllowingStateLoss();
                }

                break;
            case 2:
                if (PreferenceStore.getBlockingMode() == 10005) {
                    getActivity().getSupportFragmentManager().beginTransaction().
                            replace(R.id.fl_blocking, TimerFragment.newInstance()).
                            commitAllowingStateLoss();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().
                            replace(R.id.fl_blocking, EditTimerFragment.newInstance()).
                            commitAllowingStateLoss();
                }

                break;
            default:
                getActivity().getSupportFragmentManager().beginTransaction().
                        replace(R.id.fl_blocking, EmptyFragment.newInstance()).
                        commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Drives the swipe-refresh spinner, so mSrlMode must be bound. Each result branch of the
     * subscriber calls it with false.
     */
    public void setLoading(boolean isLoading) {
        mSrlMode.setRefreshing(isLoading);
    }
}
