/*
 * Shows two lists of apps, split by a blocked flag, under two tabs, and keeps them in step with a
 * local content provider and a remote apps list. On view creation it binds the views, builds one
 * adapter over each of the fragment's own lists, registers on the event bus, adds the tabs and
 * loads the stored rows in the background. Each time it becomes visible it refreshes the
 * disable-app row and requests the remote list. The shared subscriber writes each returned item
 * into the provider, sorts the items and replaces both lists on the main thread. Bus events can
 * also replace both lists, and hiding the fragment or destroying its view cancels the pending call
 * and unsubscribes.
 */
package com.zenratec.antisocial_personal.deprecated.ui.fragment.main;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.eventbus.Subscribe;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.logic.bus.BusProvider;
import com.zenratec.antisocial_personal.deprecated.logic.bus.event.Event;
import com.zenratec.antisocial_personal.deprecated.logic.bus.event.SelectDisableAppEvent;
import com.zenratec.antisocial_personal.deprecated.logic.bus.event.UpdatedIgnoreAppsevent;
import com.zenratec.antisocial_personal.deprecated.logic.model.AppItem;
import com.zenratec.antisocial_personal.deprecated.logic.model.ListAppsModel;
import com.zenratec.antisocial_personal.deprecated.logic.provider.BlockerAppContract;
import com.zenratec.antisocial_personal.deprecated.logic.provider.HelperCursor;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.ComposeRequest;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitAnswer;
import com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate.RetrofitWrapper;
import com.zenratec.antisocial_personal.deprecated.ui.activity.BaseActivity;
import com.zenratec.antisocial_personal.deprecated.ui.adapter.BlackListAdapter;
import com.zenratec.antisocial_personal.deprecated.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.deprecated.ui.view.LinearLayoutWithProgressAndShadow;
import com.zenratec.antisocial_personal.deprecated.util.ClickValidator;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;
import com.zenratec.antisocial_personal.deprecated.util.Util;
import com.zenratec.antisocial_personal.deprecated.util.decorator.DividerItemDecoration;
import com.zenratec.antisocial_personal.deprecated.util.helper_interfaces.Producer;
import com.zenratec.antisocial_personal.deprecated.util.manager.DialogManager;
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog;
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeType;
import com.zenratec.antisocial_personal.entities.NoneBlocking;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Registers itself as tab, swipe-refresh and click listener, and as a ClickValidator adapter from
 * onCreateView until onDestroyView.
 */
public class BlackListFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ClickValidator.Adapter {

    @BindView(R.id.tl_black_list)
    TabLayout mTlBlackList;

    @BindView(R.id.ll_blocked_app)
    LinearLayout mLlBlockedApp;

    @BindView(R.id.ll_available_app)
    LinearLayout mLlAvailableApp;

    //for Block Apps
    @BindView(R.id.rv_block)
    RecyclerView mRvBlock;

    //for UnBlock Apps
    @BindView(R.id.rv_unblock)
    RecyclerView mRvUnblock;

    @BindView(R.id.sv_blacklist)
    NestedScrollView scBlacklist;

    @BindView(R.id.srl_blacklist)
    SwipeRefreshLayout mSrl;

    /**
     * Loaded in onAttach; initTab adds one tab per entry, in array order.
     */
    private String[] arrayTabTitle;
    /**
     * Set by getData from the "VALUE_DATA" argument each time the fragment is shown.
     */
    private String mStringData;

    /**
     * Holds the latest request from sendRequestApps or onRefresh, so it can be cancelled when the
     * fragment is hidden or its view destroyed.
     */
    private retrofit2.Call<ResponseBody> mCall;

    @BindView(R.id.ll_with_progress)
    LinearLayoutWithProgressAndShadow mLlWithProgress;

    @BindView(R.id.ll_disable_app)
    LinearLayout mLlDisable;

    /**
     * Created on the first tap of the disable row and reused after that.
     */
    private ChangeAppModeDialog enableAppDialog;

    /**
     * Root view of the layout, used as the anchor for the offline snackbar.
     */
    View parent;

    /**
     * Filled once in onCreate and sent with every apps request.
     */
    HashMap<String, String> mapHeader = new HashMap<>();
    /**
     * Taken from the application in onCreateView and nulled in onDestroyView, so code that reads
     * it must allow for null.
     */
    ClickValidator clickValidator;

    /**
     * These exact list objects are handed to the adapters in fillList. Every update clears and
     * refills them in place rather than assigning new lists, so the adapters keep seeing the
     * current data.
     */
    List<AppItem> listOfBlockedApps = new ArrayList<>();
    List<AppItem> listOfUnblockedApps = new ArrayList<>();

    BlackListAdapter mAdapterBlackList;
    BlackListAdapter mAdapterUnBlackList;

    /**
     * Builds the fragment with no arguments; getData then leaves mStringData unset.
     */
    public static BlackListFragment newInstance() {
        return new BlackListFragment();
    }

    /**
     * Stores data under "VALUE_DATA", the key getData reads back.
     */
    public static BlackListFragment newInstance(String data) {
        BlackListFragment blackListFragment = new BlackListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("VALUE_DATA", data);
        blackListFragment.setArguments(bundle);
        return blackListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read here so the titles exist before initTab runs in onCreateView.
        arrayTabTitle = getResources().getStringArray(R.array.array_tab_block);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Headers are built once per fragment instance and reused by every request.
        ComposeRequest.fillHeader(mapHeader, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_black_list, container, false);
        ButterKnife.bind(this, rootView);

        // Adapters must exist before getAppsFromDatabase and bus events call notifyDataSetChanged
        // on them.
        fillList();

        // From here on, bus events can replace the lists at any time until onDestroyView
        // unregisters.
        BusProvider.getInstance().register(this);

        findViews(rootView);
        setListeners();
        initTab();
        getAppsFromDatabase();

        // Assigned after fillList, which is why the connectivity producer in fillList checks for
        // null.
        clickValidator = getApplication().getClickValidator();
        clickValidator.addAdapter(this);

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Title and help-button changes only apply while attached and shown.
        if (isAdded() && !hidden) {
            setTitleActionBar(getString(R.string.blacklist));
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showButtonHelp(View.GONE);
            }
        }

        // Showing reloads the mode row and requests fresh data. Hiding stops any request in
        // flight, so a late answer does not touch the hidden view.
        if (isAdded() && !hidden) {
            getData();
            sendRequestApps();
        } else {
            if (mCall != null) {
                mCall.cancel();
            }
            if (subscriber != null) {
                subscriber.unsubscribe();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clickValidator.removeAdapter(this);
        clickValidator = null;
        // Cancel and unsubscribe before unregistering, so no pending answer or event reaches the
        // released views.
        if (mCall != null) {
            mCall.cancel();
        }
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public boolean needProcessNoNetworkAction() {
        return true;
    }

    @Override
    public void onNoConnectionDetected() {
        // Anchored on the root view saved by findViews.
        showSnackBar(parent, getString(R.string.network_offline));
    }

    /*-----------------onClick---------------------------*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_disable_app:
                break;
        }
    }

    /*-----------------onTab---------------------------*/
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reset to the top so the newly shown list starts at its first item. Position 0 shows the
        // blocked list and 1 the available list; other positions change nothing.
        scBlacklist.scrollTo(0, 0);
        switch (tab.getPosition()) {
            case 0:
                mLlBlockedApp.setVisibility(View.VISIBLE);
                mLlAvailableApp.setVisibility(View.GONE);
                break;
            case 1:
                mLlBlockedApp.setVisibility(View.GONE);
                mLlAvailableApp.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onRefresh() {
        // Sends the same request as sendRequestApps but without the progress overlay; the swipe
        // spinner is stopped in the subscriber's onNext.
        mCall = RetrofitWrapper.getInstance().getRequest(subscriber, 19, ListAppsModel.class, "https://api.service.example/api/apps/", mapHeader);
    }

    /*-----------------button---------------------------*/
    @OnClick(R.id.ll_disable_app)
    protected void clickDisableApp() {
        // One dialog is kept and reused. It is shown again only when not already added, so
        // repeated taps don't stack copies.
        if (enableAppDialog == null) {
            // Opens the dialog with the enable mode type and a NoneBlocking entity.
            enableAppDialog = ChangeAppModeDialog.Companion.newInstance(ChangeAppModeType.Enable.toBlockingType(), new NoneBlocking());
            enableAppDialog.show(getActivity().getSupportFragmentManager(), enableAppDialog.getClass().getName());
        } else if (!enableAppDialog.isAdded()) {
            enableAppDialog.show(getActivity().getSupportFragmentManager(), enableAppDialog.getClass().getName());
        }
    }

    /**
     * Guava EventBus handler. SelectDisableAppEvent only re-evaluates the disable row.
     * UpdatedIgnoreAppsevent replaces both lists in place with the event's lists, with no database
     * or network work.
     */
    @Subscribe
    public void onEventReceived(Event event) {

        if (event instanceof SelectDisableAppEvent) {
            setDisableApp();
        } else if (event instanceof UpdatedIgnoreAppsevent) {
            listOfBlockedApps.clear();
            listOfBlockedApps.addAll(((UpdatedIgnoreAppsevent) event).getListBlockApp());
            listOfUnblockedApps.clear();
            listOfUnblockedApps.addAll(((UpdatedIgnoreAppsevent) event).getListUnblockApp());
            mAdapterBlackList.notifyDataSetChanged();
            mAdapterUnBlackList.notifyDataSetChanged();
        }
    }

    /*-----------------method---------------------------*/
    private void setListeners() {
        // Tab selection drives which list container is visible; pulling to refresh calls
        // onRefresh.
        mTlBlackList.setOnTabSelectedListener(this);
        mSrl.setOnRefreshListener(this);
    }

    private void findViews(View view) {
        parent = view;
    }

    /**
     * get Data from arguments
     */
    public void getData() {
        if (getArguments() != null) {
            mStringData = getArguments().getString("VALUE_DATA");
        }
        // Runs on every show, so the disable row reflects the current blocking mode.
        setDisableApp();
    }

    //get from database
    private void getAppsFromDatabase() {
        // just(...) runs the query when the chain is built, on the calling thread. subscribeOn
        // then only governs delivery of the cursor already fetched.
        rx.Observable.just(getActivity().getContentResolver().query(BlockerAppContract.SocialAppsContract.CONTENT_URI,
                null, null, null, null)).subscribeOn(Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(cursor -> {
                            // The cursor is turned into AppItems on an io thread. The finally
                            // block closes it even when getAllApps throws.
                            rx.Observable.just(cursor).map(cursor1 -> {
                                try {
                                    return new HelperCursor().getAllApps(cursor1);
                                } finally {
                                    if (cursor1 != null)
                                        cursor1.close();
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(list -> {
                                        // Cleared first because fillListsForAdapter only appends.
                                        listOfBlockedApps.clear();
                                        listOfUnblockedApps.clear();
                                        fillListsForAdapter(list);
                                        mAdapterBlackList.notifyDataSetChanged();
                                        mAdapterUnBlackList.notifyDataSetChanged();
                                    });
                        }, throwable -> {
                        }
                );
    }

    /**
     * Appends each item to the blocked or unblocked list by isBlocked(). A null or empty list adds
     * nothing. For example, [A blocked, B not] adds A to the blocked list and B to the unblocked
     * one.
     */
    private void fillListsForAdapter(List<AppItem> list) {

        if (list != null && !list.isEmpty()) {
            for (AppItem item : list) {
                if (item.isBlocked()) {
                    listOfBlockedApps.add(item);
                } else {
                    listOfUnblockedApps.add(item);
                }
            }
        }
    }

    private void initTab() {
        // Adds tabs only when the layout has none, so the titles are never added twice.
        if (mTlBlackList.getTabCount() <= 0) {
            for (String title : arrayTabTitle) {
                // Each tab gets its own inflated custom view holding the title text.
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_tab_chart, null);
                TextView tvTitle = view.findViewById(R.id.tv_chart_tab);
                tvTitle.setText(title);
                mTlBlackList.addTab(mTlBlackList.newTab().setCustomView(view));
            }
        }
    }

    protected void showPreloaderDialogIfShowing() {
        if (!DialogManager.getInstance().isPreloaderDialogShowing()) {
            DialogManager.getInstance().showPreloaderDialog(getActivity());
        }
    }

    /**
     * Dismisses only while attached, since the subscriber can deliver after the fragment is gone.
     */
    protected void hidePreloaderDialogIfShowing() {
        if (isAdded()) {
            if (DialogManager.getInstance().isPreloaderDialogShowing()) {
                DialogManager.getInstance().dismissPreloaderDialog();
            }
        }
    }

    private void fillList() {

        //block Apps
        mRvBlock.addItemDecoration(new DividerItemDecoration(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.divider_line),
                getResources().getDimensionPixelSize(R.dimen.divider_line_blacklist)));

        // Both producers are evaluated each time an adapter calls them, not once. The connected
        // check returns false while clickValidator is null, before onCreateView assigns it or
        // after onDestroyView.
        Producer isConnectedProducer = () -> clickValidator != null && clickValidator.isConnected();
        Producer isStateNotSavedProducer = () -> !isStateSaved();

        mAdapterBlackList = new BlackListAdapter(getActivity(), listOfBlockedApps, isConnectedProducer, isStateNotSavedProducer);

        LinearLayoutManager blockedLayoutManager = new LinearLayoutManager(getActivity());
        // Nested scrolling is off so the outer NestedScrollView scrolls the whole page instead of
        // each list scrolling separately.
        mRvBlock.setNestedScrollingEnabled(false);
        mRvBlock.setLayoutManager(blockedLayoutManager);
        mRvBlock.setItemAnimator(new DefaultItemAnimator());
        mRvBlock.setAdapter(mAdapterBlackList);

        //unBlock Apps
        mRvUnblock.addItemDecoration(new DividerItemDecoration(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.divider_line),
                getResources().getDimensionPixelSize(R.dimen.divider_line_blacklist)));

        mAdapterUnBlackList = new BlackListAdapter(getActivity(), listOfUnblockedApps, isConnectedProducer, isStateNotSavedProducer);

        LinearLayoutManager unblockedLayoutManager = new LinearLayoutManager(getActivity());
        mRvUnblock.setNestedScrollingEnabled(false);
        mRvUnblock.setLayoutManager(unblockedLayoutManager);
        mRvUnblock.setItemAnimator(new DefaultItemAnimator());
        mRvUnblock.setAdapter(mAdapterUnBlackList);
    }

    protected void sendRequestApps() {
        // The overlay is turned off again in the subscriber's onNext branches.
        mLlWithProgress.showProgress(true);
        mCall = RetrofitWrapper.getInstance().getRequest(subscriber, 19, ListAppsModel.class, "https://api.service.example/api/apps/", mapHeader);
    }

    /**
     * Shared by sendRequestApps and onRefresh. onNext acts only on answers tagged with request
     * type 19, the value both callers pass.
     */
    Subscriber<RetrofitAnswer> subscriber = new Subscriber<RetrofitAnswer>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(RetrofitAnswer retrofitAnswer) {
            if (retrofitAnswer.getRequestType() == 19) {
                switch (retrofitAnswer.getResponceCode()) {
                    case 1000:
                        // Code 1000 is the only branch that reads a response object.
                        final ListAppsModel listAppsModel = (ListAppsModel) retrofitAnswer.getResponceObject();
                        if (listAppsModel != null && listAppsModel.getListApps() != null) {
                            // Each item is sorted into lists of its own as it is mapped. The
                            // shown lists are refilled and the adapters notified on the main
                            // thread only once every item is done.
                            final List<AppItem> blockedApps = new ArrayList<>();
                            final List<AppItem> unblockedApps = new ArrayList<>();
                            Observable.from(listAppsModel.getListApps())
                                    .map(appItem -> {
                                        // After detach, items pass through unchanged, with no
                                        // provider writes and no list entries.
                                        if (!BlackListFragment.this.isAdded()) {
                                            // fragment detached: skip database and list updates
                                            return appItem;
                                        }

                                        // Ignored items are deleted from the provider by package
                                        // name and put in neither list.
                                        if (appItem.isIgnored()) {
                                            getActivity().getContentResolver().delete(BlockerAppContract.SocialAppsContract.CONTENT_URI,
                                                    "app_package_name=?", new String[]{appItem.getPackageName()});
                                        } else {
                                            final ContentValues values = new ContentValues();
                                            values.put("app_package_name", appItem.getPackageName());
                                            values.put("icon", appItem.getAppIcon());
                                            // The stored flag is 1 when getmCbSelected() is true,
                                            // else 0; the same flag picks the item's list below.
                                            values.put("is_block_app", appItem.getmCbSelected() ? 1 : 0);
                                            values.put("app_name", appItem.getmAppName());

                                            // Update, then insert if needed: a package with no
                                            // matching row gets 0 from update, so it is inserted.
                                            // An existing row is updated in place.
                                            if (0 >= (getActivity().getContentResolver().update(BlockerAppContract.SocialAppsContract.CONTENT_URI,
                                                    values, "app_package_name=?",
                                                    new String[]{appItem.getPackageName()}))) {

                                                getActivity().getContentResolver().insert(BlockerAppContract.SocialAppsContract.CONTENT_URI, values);
                                            }
                                            if (appItem.getmCbSelected()) {
                                                blockedApps.add(appItem);
                                            } else {
                                                unblockedApps.add(appItem);
                                            }
                                        }
                                        return appItem;
                                    })
                                    .toList()
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(appItemList -> {
                                        // The temporary lists are copied into the adapter lists
                                        // only here, on the main thread, after every item has been
                                        // mapped.
                                        listOfBlockedApps.clear();
                                        listOfBlockedApps.addAll(blockedApps);
                                        listOfUnblockedApps.clear();
                                        listOfUnblockedApps.addAll(unblockedApps);
                                        mLlWithProgress.showProgress(false);
                                        mSrl.setRefreshing(false);
                                        mAdapterBlackList.notifyDataSetChanged();
                                        mAdapterUnBlackList.notifyDataSetChanged();
                                        hidePreloaderDialogIfShowing();
                                    }, throwable -> {
                                    });
                        }
                        break;
                    // Codes 1008 and 1009 leave the progress indicators as they are.
                    case 1008:
                        break;
                    case 1009:
                        break;
                    case 1001:
                        // Codes 1001, 1004 and 1003 each stop all three progress indicators
                        // whether or not the fragment is attached; only the dialog or check
                        // depends on being attached.
                        if (BlackListFragment.this.isAdded()) {
                            clickValidator.isConnected();
                        }
                        mLlWithProgress.showProgress(false);
                        mSrl.setRefreshing(false);
                        hidePreloaderDialogIfShowing();
                        break;

                    case 1004:
                        if (BlackListFragment.this.isAdded()) {
                            Util.showAuthorizationAndLogoutDialog(getActivity());
                        }
                        mLlWithProgress.showProgress(false);
                        mSrl.setRefreshing(false);
                        hidePreloaderDialogIfShowing();
                        break;

                    case 1003:
                        if (BlackListFragment.this.isAdded()) {
                            Util.showBadRequestDialog(getActivity(), retrofitAnswer.getErrorMessage());
                        }
                        mLlWithProgress.showProgress(false);
                        mSrl.setRefreshing(false);
                        hidePreloaderDialogIfShowing();
                        break;

                    default:
                        // For any other code, the dialog and the indicator reset both happen only
                        // while attached.
                        if (BlackListFragment.this.isAdded()) {
                            Util.showDefaultDialog(getActivity());
                            mLlWithProgress.showProgress(false);
                            mSrl.setRefreshing(false);
                            hidePreloaderDialogIfShowing();
                        }
                        break;
                }
            }
        }
    };

    /**
     * The disable row is visible only when PrefsUtils.getModeBlocking() returns 10006. The null
     * checks cover calls from bus events or getData while the views are unbound.
     */
    private void setDisableApp() {

        if (mLlDisable != null) {
            if (PrefsUtils.getModeBlocking() == 10006) {
                mLlDisable.setVisibility(View.VISIBLE);
            } else {
                mLlDisable.setVisibility(View.GONE);
            }
        }
        if (mLlWithProgress != null) {
            mLlWithProgress.invalidate();
        }
    }
}
