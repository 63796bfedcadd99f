/*
 * Shows the blocking-mode screen: a grid of three tabs whose selection puts a child fragment into
 * the fl_blocking container, and a panel that opens a dialog when the stored mode is 10006. The
 * stored mode from PrefsUtils drives the screen. getBlockingMode maps it to a tab, and initTab
 * selects that tab on first show. setFragmentByPosition then picks a view or edit fragment,
 * depending on whether the tab matches the mode. Pull-to-refresh fetches account info through
 * RetrofitWrapper; the subscriber stores the returned mode and group code, highlights the matching
 * tab and reloads the child fragment. Showing the fragment or receiving a SelectDisableAppEvent
 * reruns setDisableApp and the tab highlight against the stored mode.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.eventbus.Subscribe;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.bus.BusProvider;
import com.zenratec.antisocial_personal.deprecated.logic.bus.event.Event;
import com.zenratec.antisocial_personal.deprecated.logic.bus.event.SelectDisableAppEvent;
import com.zenratec.antisocial_personal.deprecated.logic.model.AccountInfoModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.LimitModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.SchedulerBlockingObjectModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.TimerModel;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.ComposeRequest;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitAnswer;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitWrapper;
import com.zenratec.antisocial_personal.deprecated.ui.activity.BaseActivity;
import com.zenratec.antisocial_personal.deprecated.ui.adapter.GridModeAdapter;
import com.zenratec.antisocial_personal.deprecated.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode.BaseBlockingModeFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode.DailyLimitFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode.EditDailyLimitFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode.EditSchedulerFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode.EditTimerFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode.EmptyFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode.ScheduleFragment;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.blocking_mode.TimerFragment;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgressAndShadow;
import com.zenratec.antisocial_personal.deprecated.util.ClickValidator;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.zenratec.antisocial_personal.deprecated.util.model.TabMode;
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog;
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeType;
import com.zenratec.antisocial_personal.entities.NoneBlocking;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Serves as its own grid click listener, refresh listener and ClickValidator adapter. The bus and
 * validator registrations made in onCreateView are undone in onDestroyView.
 */
public class BlockingModeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        ClickValidator.Adapter {

    @BindView(R.id.gv_mode)
    GridView mGvMode;

    @BindView(R.id.ll_disable_app)
    LinearLayout mLlDisable;

    @BindView(R.id.ll_with_progress)
    LinearLayoutWithProgressAndShadow mLlProgress;

    @BindView(R.id.srl_blocking_mode)
    SwipeRefreshLayout mSrlMode;

    private String[] arrayTabTitle;
    /**
     * Icons in tab order. Their count sets how many tabs initTab builds, and arrayTabTitle is
     * indexed with the same positions, so the string array must hold at least three titles.
     */
    private int[] arrayTabIcon = {R.drawable.tab_constantly, R.drawable.tab_scheduler, R.drawable.tab_timer};
    private GridModeAdapter mGridModeAdapter;
    private String mStringData;
    /**
     * Last tab opened through onItemClick, or -1 for none. With -1, the first tap on any tab loads
     * its fragment. setDisableApp resets it to -1, so the next tap after re-enabling always
     * reloads a fragment.
     */
    private int tabPos = -1;
    /**
     * Pending account-info request, kept so onDestroyView can cancel it.
     */
    private retrofit2.Call<ResponseBody> callGetInfo;
    /**
     * Created on the first tap of the disable panel and reused for later taps.
     */
    private ChangeAppModeDialog enableAppDialog;
    private ClickValidator clickValidator;

    View parent;
    /**
     * Request headers, filled once in onCreate and sent with every refresh.
     */
    HashMap<String, String> mapHeader = new HashMap<>();

    public BlockingModeFragment() {
    }

    public static BlockingModeFragment newInstance() {
        return new BlockingModeFragment();
    }

    public static BlockingModeFragment newInstance(String data) {
        BlockingModeFragment blockingModeFragment = new BlockingModeFragment();

        Bundle bundle = new Bundle();
        // Puts the given string in the arguments bundle under key VALUE_DATA.
        bundle.putString("VALUE_DATA", data);
        blockingModeFragment.setArguments(bundle);

        return blockingModeFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Titles are read here, not in a field initializer, because resources need an attached
        // context.
        arrayTabTitle = getResources().getStringArray(R.array.blocking_mode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Headers are built once per instance, before any view exists, so onRefresh can send them
        // straight away.
        ComposeRequest.fillHeader(mapHeader, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_blocking_mode, container, false);
        ButterKnife.bind(this, root);
        // This registration lets onEventReceived get bus events. It is paired with the unregister
        // call in onDestroyView.
        BusProvider.getInstance().register(this);

        findViews(root);
        setListeners();
        getData();

        // The validator is read later by onRefresh. This adapter also lets the validator call
        // onNoConnectionDetected.
        clickValidator = getApplication().getClickValidator();
        clickValidator.addAdapter(this);

        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // isAdded guards getString and getActivity, which need an attached host.
        if (isAdded()) {
            if (!hidden) {
                setTitleActionBar(getString(R.string.blocking_mode));
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity())
                            .showButtonHelp(View.GONE);
                }
            }
        }

        // Tabs are built on the first show after the view exists. A null mGridModeAdapter serves
        // as the not-yet-built flag, so this block runs once per adapter.
        if (!hidden && mGridModeAdapter == null && mGvMode != null) {
            initTab();
            setDisableApp();
        }

        // Each visibility change syncs the highlighted tab with the stored mode, which is read
        // fresh every time.
        if (mGridModeAdapter != null) {
            selectNeedMode();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes every registration from onCreateView and cancels any pending request, so the
        // subscriber gets no answer for a view that is gone.
        clickValidator.removeAdapter(this);
        clickValidator = null;
        BusProvider.getInstance().unregister(this);
        if (callGetInfo != null) {
            callGetInfo.cancel();
            callGetInfo = null;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @OnClick(R.id.ll_disable_app)
    protected void clickDisableApp() {
        // A single dialog instance is kept. show is skipped while it is added, so repeated taps
        // do not open another copy.
        if (enableAppDialog == null) {
            enableAppDialog = ChangeAppModeDialog.Companion.newInstance(ChangeAppModeType.Enable.toBlockingType(), new NoneBlocking());
            enableAppDialog.show(getActivity().getSupportFragmentManager(), enableAppDialog.getClass().getName());
        } else {
            if (!enableAppDialog.isAdded()) {
                enableAppDialog.show(getActivity().getSupportFragmentManager(), enableAppDialog.getClass().getName());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tab's fragment loads only when the stored mode is not 10006 and the tapped position
        // differs from tabPos. Example: with tabPos 1, tapping 2 sets tabPos to 2 and runs
        // setFragmentByPosition(2). Tapping 2 again is skipped, so the open fragment is not
        // rebuilt.
        if (isAdded() && PrefsUtils.getModeBlocking() != 10006 && tabPos != position) {
            tabPos = position;
            setFragmentByPosition(position);
        }

        // Runs on every tap, skipped ones included, so the grid redraws its item state.
        if (isAdded() && mGridModeAdapter != null) {
            mGridModeAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventReceived(Event event) {
        // Only SelectDisableAppEvent is handled. It reapplies the enabled or disabled state of the
        // grid and the panel.
        if (event instanceof SelectDisableAppEvent) {
            setDisableApp();
        }
    }

    @Override
    public void onNoConnectionDetected() {
        // parent is the root view saved by findViews, used as the snackbar anchor.
        showSnackBar(parent, getString(R.string.network_offline));
    }

    @Override
    public void onRefresh() {
        // With no connection the spinner stops at once. Otherwise it keeps spinning until the
        // subscriber's onNext stops it. onNext acts on the request type 20 passed here.
        if (clickValidator.isConnected()) {
            callGetInfo = RetrofitWrapper.getInstance().getRequest(subscriber, 20, AccountInfoModel.class, "https://api.blocker.example/api/account_info/", mapHeader);
        } else {
            mSrlMode.setRefreshing(false);
        }
    }

    @Override
    public boolean needProcessNoNetworkAction() {
        return true;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /** Methods **/
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Tab position of the current blocking mode, or -1 if none
     */
    private int getBlockingMode() {
        // Example: a stored 10002 gives tab 1. Any value other than 10001, 10002 and 10005, such
        // as 10006, gives -1.
        int mode = PrefsUtils.getModeBlocking();
        switch (mode) {
            case 10001:
                return 0;

            case 10002:
                return 1;

            case 10005:
                return 2;
        }
        return -1;
    }

    private void setListeners() {
        mGvMode.setOnItemClickListener(this);
        mSrlMode.setOnRefreshListener(this);
    }

    private void findViews(View root) {
        // Keeps only the root, as the snackbar anchor; the views themselves come from ButterKnife.
        parent = root;
    }

    public void getData() {
        // Sets only the action bar title, guarded because getString needs an attached fragment.
        if (isAdded()) {
            setTitleActionBar(getString(R.string.blocking_mode));
        }
    }

    private void initTab() {
        // An empty grid means the tabs have not been set, so a repeat call after the adapter is in
        // place does nothing.
        if (mGvMode.getCount() == 0) {
            List<TabMode> tabModes = new ArrayList<>();
            for (int i = 0; i < arrayTabIcon.length; i++) {
                TabMode tabMode = new TabMode();
                tabMode.setDrawable(arrayTabIcon[i]);
                tabMode.setTitle(arrayTabTitle[i]);
                tabModes.add(tabMode);
            }

            mGridModeAdapter = new GridModeAdapter(getActivity(), tabModes);
            mGvMode.setAdapter(mGridModeAdapter);

            // With stored mode 10006 the grid takes no choice, so no tab can stay checked.
            if(PrefsUtils.getModeBlocking() == 10006) {
                mGvMode.setChoiceMode(GridView.CHOICE_MODE_NONE);
            } else {
                mGvMode.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
            }

            int modeTab = getBlockingMode();

            // performItemClick goes through onItemClick, which loads the matching fragment and
            // records tabPos. In single-choice mode it also marks the item checked. Example: a
            // stored 10005 gives modeTab 2, and onItemClick(2) loads TimerFragment because the
            // mode matches the tab.
            if (modeTab != -1) {
                mGvMode.performItemClick(mGvMode.getAdapter().getView(modeTab, null, null),
                        modeTab, mGvMode.getAdapter().getItemId(modeTab));
                setIndPosition(modeTab);
            } else {
                // With no mapped mode, the container shows EmptyFragment instead of a mode
                // fragment.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_blocking, EmptyFragment.newInstance())
                        .commit();
            }
        }
    }

    /**
     * Change background selected tab
     *
     * @param position index of the selected tab
     */
    public void setIndPosition(int position) {
        // notifyDataSetChanged makes the grid redraw with the new highlight index.
        mGridModeAdapter.setIndPosition(position);
        mGridModeAdapter.notifyDataSetChanged();
    }

    public void selectNeedMode() {
        if (mGridModeAdapter != null) {
            // The highlight follows the stored mode, not the last tapped tab.
            setIndPosition(getBlockingMode());
        }
    }

    private void setDisableApp() {
        // Skipped until the views are bound, because the event and onHiddenChanged can call it
        // early.
        if (mLlDisable != null && mGvMode != null) {
            // Disabled state: the child becomes EmptyFragment and the checked tab's view is
            // unselected. The grid then stops taking clicks and choices, and tabPos resets so a
            // later enabled tap reloads a fragment.
            if (PrefsUtils.getModeBlocking() == 10006) {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_blocking, EmptyFragment.newInstance())
                        .commitAllowingStateLoss();
                selectNeedMode();
                // getCheckedItemPosition returns -1 when nothing is checked, and getChildAt(-1)
                // returns null, hence the null check.
                View view = mGvMode.getChildAt(mGvMode.getCheckedItemPosition());

                if (view != null) {
                    view.setSelected(false);
                    view.setActivated(false);
                }

                mGvMode.setEnabled(false);
                mGvMode.setClickable(false);
                tabPos = -1;
                mLlDisable.setVisibility(View.VISIBLE);
                // Choice mode is dropped before clearChoices so no tab stays checked.
                mGvMode.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
                mGvMode.clearChoices();
            } else {
                // Enabled state restores clicks and single choice. It does not reload a fragment
                // or check a tab; the next tap does that.
                mGvMode.setEnabled(true);
                mGvMode.setClickable(true);
                mLlDisable.setVisibility(View.GONE);
                mGvMode.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            }
        }
        // Runs in both branches so the container redraws after the panel's visibility may have
        // changed.
        if(mLlProgress != null)
            mLlProgress.invalidate();
    }

    /**
     * Set blocking mode by answer
     */
    private void setNeedMode(AccountInfoModel answer) {
        // blockingType chooses which model is parsed from the string form of blockingObject, which
        // tab is highlighted and which save call runs. Example: "scheduler" parses
        // SchedulerBlockingObjectModel, highlights tab 1 and saves it. An unknown type or a null
        // field skips all of that.
        if(answer != null ) {
            if(answer.getBlockingType() != null && answer.getBlockingObject() != null) {
                com.google.gson.Gson gson;
                switch (answer.getBlockingType()) {
                    case "limit":
                        gson = new com.google.gson.Gson();
                        LimitModel limitModel = gson.fromJson(answer.getBlockingObject().toString(), LimitModel.class);
                        mGridModeAdapter.setIndPosition(0);
                        mGridModeAdapter.notifyDataSetChanged();
                        limitModel.saveInPreferences();
                        break;
                    case "scheduler":
                        gson = new com.google.gson.Gson();
                        SchedulerBlockingObjectModel schedulerBlockingObjectModel = gson.fromJson(answer.getBlockingObject().toString(), SchedulerBlockingObjectModel.class);
                        mGridModeAdapter.setIndPosition(1);
                        mGridModeAdapter.notifyDataSetChanged();
                        schedulerBlockingObjectModel.saveSchedulerInPreference();
                        break;
                    case "timer":
                        gson = new com.google.gson.Gson();
                        TimerModel timerModel = gson.fromJson(answer.getBlockingObject().toString(), TimerModel.class);
                        mGridModeAdapter.setIndPosition(2);
                        mGridModeAdapter.notifyDataSetChanged();
                        timerModel.saveInPreferences();
                        break;
                }
            }
        }
        // The child fragment follows the grid's checked position, not the highlight set above. A
        // position of -1 matches no case and leaves the container unchanged.
        setFragmentByPosition(mGvMode.getCheckedItemPosition());
    }

    private void setFragmentByPosition(int position) {
        // Each tab shows its view fragment when the stored mode matches the tab, and its edit
        // fragment otherwise. Example: position 1 with a stored 10002 shows ScheduleFragment; with
        // 10001 it shows EditSchedulerFragment.
        switch (position) {
            case 0:
                showSelectedModeFragment((PrefsUtils.getModeBlocking() == 10001)
                        ? DailyLimitFragment.newInstance() : EditDailyLimitFragment.newInstance());
                break;
            case 1:
                showSelectedModeFragment((PrefsUtils.getModeBlocking() == 10002)
                        ? ScheduleFragment.newInstance() : EditSchedulerFragment.newInstance());
                break;
            case 2:
                showSelectedModeFragment((PrefsUtils.getModeBlocking() == 10005)
                        ? TimerFragment.newInstance() : EditTimerFragment.newInstance());
                break;
        }
    }

    private void showSelectedModeFragment(BaseBlockingModeFragment fragment) {
        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached, so the replace is skipped then.
        // commitAllowingStateLoss avoids the exception commit throws after the host has saved its
        // state.
        if (activity != null) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_blocking, fragment)
                    .commitAllowingStateLoss();
        }
    }

    public void showRefresh(boolean isShow) {
        // Does nothing while the layout is not bound.
        if(mSrlMode != null) {
            mSrlMode.setRefreshing(isShow);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /** Listeners **/
    ////////////////////////////////////////////////////////////////////////////////////////////////

    Subscriber<RetrofitAnswer> subscriber = new Subscriber<RetrofitAnswer>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(RetrofitAnswer answer) {
            // Only answers with request type 20, as sent by onRefresh, go through the switch.
            // Every answer still reaches the spinner stop at the end.
            if (answer.getRequestType() == 20) {
                switch (answer.getResponceCode()) {
                    case 1000: {
                        // Code 1000: the returned account info updates the stored mode and group
                        // code only while attached. setNeedMode runs in any case, and gets null
                        // when no object came back.
                        AccountInfoModel responseObject = (AccountInfoModel) answer.getResponceObject();
                        if (isAdded() && responseObject != null) {
                            Util.fillBlockingMode(responseObject, getActivity());
                            String userGroup = responseObject.getUser().getUserGroup();
                            if (userGroup != null) {
                                PrefsUtils.setGroupCode(userGroup);
                            }
                        }
                        setNeedMode(responseObject);
                        break;
                    }
                    case 1001: {
                        if (isAdded()) {
                            // Each error code stops the spinner before showing its dialog.
                            showRefresh(false);
                            CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            // The dialog is added through a transaction committed with state loss
                            // allowed, so it can still be shown after the host has saved its
                            // state.
                            transaction.add(checkInternetDialog, checkInternetDialog.getClass().getName());
                            transaction.commitAllowingStateLoss();
                        }
                        break;
                    }
                    case 1003: {
                        if (isAdded()) {
                            showRefresh(false);
                            Util.showBadRequestDialog(getActivity(), answer.getErrorMessage());
                        }
                        break;
                    }
                    case 1004: {
                        if (isAdded()) {
                            showRefresh(false);
                            Util.showAuthorizationAndLogoutDialog(getActivity());
                        }
                        break;
                    }
                    default:
                        if (isAdded()) {
                            showRefresh(false);
                            Util.showDefaultDialog(getActivity());
                        }
                        break;
                }
            }
            // Stops the refresh spinner for every answer that reaches onNext, whatever its type or
            // code.
            mSrlMode.setRefreshing(false);
        }
    };
}
