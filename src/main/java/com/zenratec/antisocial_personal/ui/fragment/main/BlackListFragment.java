/*
 * Shows apps split into a blocked list and an available list under two tabs, and keeps a local
 * content provider in step with the app list fetched from the server. On view creation it binds
 * views, builds both RecyclerViews, registers on the event bus, adds the tabs and fills the
 * blocked list from the provider. Becoming visible, or a swipe refresh, sends request type 19
 * through ApiClient to the shared subscriber. Its handler writes each received app to the
 * provider, refills blockedApps and availableApps on the main thread and notifies their adapters.
 * Bus events can also refill both lists or toggle the disable-app row.
 */
package com.zenratec.antisocial_personal.ui.fragment.main;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.eventbus.Subscribe;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.bus.BusProvider;
import com.zenratec.antisocial_personal.logic.bus.event.AppEvent;
import com.zenratec.antisocial_personal.logic.bus.event.AppStateChangedEvent;
import com.zenratec.antisocial_personal.logic.bus.event.AppsLoadedEvent;
import com.zenratec.antisocial_personal.logic.model.AppItem;
import com.zenratec.antisocial_personal.logic.model.ListAppsModel;
import com.zenratec.antisocial_personal.logic.provider.AppItemCursorReader;
import com.zenratec.antisocial_personal.logic.provider.AppsProviderContract;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.activity.BaseActivity;
import com.zenratec.antisocial_personal.ui.adapter.AppListAdapter;
import com.zenratec.antisocial_personal.ui.dialog.EnableAppDialog;
import com.zenratec.antisocial_personal.ui.dialog.error.CheckInternetDialog;
import com.zenratec.antisocial_personal.ui.fragment.BaseFragment;
import com.zenratec.antisocial_personal.ui.view.LinearLayoutWithProgressAndShadow;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.decoration.DividerItemDecoration;
import com.zenratec.antisocial_personal.util.session.SessionManager;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BlackListFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Holds the most recent list request so it can be cancelled when the fragment is hidden or its
     * view is destroyed. Each new request overwrites it.
     */
    private Call<ResponseBody> appsCall;

    /**
     * Created on the first tap of the disable row and reused afterwards.
     */
    private EnableAppDialog disableDialog;
    /**
     * Set from the VALUE_DATA argument by readArguments. It stays null when no arguments are set.
     */
    private String valueData;
    /**
     * Holds one tab per entry. It is loaded in onAttach so it exists before setupTabs runs in
     * onCreateView.
     */
    private String[] tabTitles;

    @Bind(R.id.tl_black_list)
    TabLayout mTlBlackList;
    @Bind(R.id.ll_blocked_app)
    LinearLayout mLlBlockedApp;
    @Bind(R.id.ll_available_app)
    LinearLayout mLlAvailableApp;
    @Bind(R.id.rv_block)
    RecyclerView mRvBlock;
    @Bind(R.id.rv_unblock)
    RecyclerView mRvUnblock;
    @Bind(R.id.sv_blacklist)
    NestedScrollView scBlacklist;
    @Bind(R.id.srl_blacklist)
    SwipeRefreshLayout mSrl;
    @Bind(R.id.ll_with_progress)
    LinearLayoutWithProgressAndShadow mLlWithProgress;
    @Bind(R.id.ll_disable_app)
    LinearLayout mLlDisable;

    /**
     * The two lists below are handed to these adapters once in setupRecyclerViews. After that they
     * are only cleared and refilled, never reassigned, and each change is followed by
     * notifyDataSetChanged.
     */
    AppListAdapter blockAdapter;
    AppListAdapter unblockAdapter;

    /**
     * Holds the parameters sent with every list request. They are filled with the defaults in
     * onCreate and sent unchanged with each call.
     */
    HashMap<String, String> requestParams = new HashMap<>();
    List<AppItem> blockedApps = new ArrayList<AppItem>();
    List<AppItem> availableApps = new ArrayList<AppItem>();

    public static BlackListFragment newInstance() {
        return new BlackListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        tabTitles = getResources().getStringArray(R.array.array_tab_block);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the parameters are ready before the first request from
        // setMenuVisibility or a refresh.
        RequestHeaders.addDefaults(requestParams, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_black_list, container, false);
        // Must run before setupRecyclerViews, setupListeners and setupTabs, which all use the
        // bound fields.
        ButterKnife.bind(this, view);
        setupRecyclerViews();
        // Pairs with the unregister in onDestroyView, so bus events reach onEventReceived only
        // while the view exists.
        BusProvider.getInstance().register(this);
        initViews(view);
        setupListeners();
        setupTabs();
        // Shows the stored apps first. A later server response or AppsLoadedEvent replaces both
        // lists.
        loadAppsFromProvider();
        return view;
    }

    /**
     * Works as the visibility hook. When the fragment is added, has its view and becomes visible,
     * it re-reads the arguments and reloads the list. Otherwise it stops the pending request. The
     * isAdded check is needed because this can run before attach, when getString and getActivity
     * are unavailable, and the view check because loadAppList uses the bound views.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (isAdded() && visible) {
            showMessage(getString(R.string.blacklist));
            if(getActivity() instanceof BaseActivity)
                ((BaseActivity) getActivity()).setExtraViewVisibility(View.GONE);
        }
        if (isAdded() && visible && getView() != null) {
            readArguments();
            loadAppList();
        } else {
            if (appsCall != null)
                appsCall.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels the last request and unregisters from the bus together with the view, so neither
        // touches the adapters or views afterwards.
        if (appsCall != null)
            appsCall.cancel();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscriber is shared by every request and outlives the view, so it is unsubscribed
        // only when the fragment itself is destroyed.
        if (subscriber != null)
            subscriber.unsubscribe();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void initViews(View view) {

    }

    private void setupListeners() {
        mTlBlackList.setOnTabSelectedListener(this);
        mSrl.setOnRefreshListener(this);
    }

    /**
     * Ends by refreshing the disable row whether or not arguments are set.
     */
    public void readArguments() {
        if (getArguments() != null) {
            valueData = getArguments().getString("VALUE_DATA");
        }
        updateDisableAppVisibility();
    }

    /**
     * Loads the locally stored apps and shows them in the blocked list.
     */
    private void loadAppsFromProvider() {
        // Passes the cursor on to the inner stream. Errors here go to an empty handler, so a
        // failing query leaves blockedApps unchanged.
        Observable.just(getActivity().getContentResolver().query(AppsProviderContract.AppsTable.CONTENT_URI, null, null, null, null))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cursor -> {
                            Observable.just(cursor)
                                    .map(c -> {
                                        // The finally block closes the cursor even when read
                                        // throws, and skips a null cursor, which
                                        // ContentResolver.query can return.
                                        try {
                                            return new AppItemCursorReader().read(c);
                                        } finally {
                                            if (c != null) {
                                                c.close();
                                            }
                                        }
                                    })
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(list -> {
                                        // Fills only the blocked list here. availableApps stays as
                                        // it was until a server response or an AppsLoadedEvent
                                        // arrives.
                                        blockedApps.clear();
                                        blockedApps.addAll(list);
                                        blockAdapter.notifyDataSetChanged();
                                    });
                        },
                        e -> {
                        });
    }

    private void setupTabs() {
        // Adds tabs only when the layout has none, so calling this again does not duplicate them.
        // Positions follow tabTitles order, and onTabSelected handles only positions 0 and 1, so
        // any further tab only resets the scroll.
        if (mTlBlackList.getTabCount() <= 0)
            for (int i = 0; i < tabTitles.length; i++) {
                String item = tabTitles[i];
                // Inflates the custom view with no parent because the tab takes ownership of it.
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_tab_chart, null);
                ((TextView) view.findViewById(R.id.tv_chart_tab)).setText(item);
                mTlBlackList.addTab(mTlBlackList.newTab().setCustomView(view));
            }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Returns to the top so the newly shown list starts at its first row.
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
        // Sends the same request as loadAppList but leaves the progress view off, since the swipe
        // layout shows its own indicator. The handled result codes call setRefreshing(false) to
        // stop it.
        appsCall = ApiClient.getInstance()
                .request(subscriber, 19, ListAppsModel.class, "https://api.appservice.example/api/apps/", requestParams);
    }

    @OnClick(R.id.ll_disable_app)
    protected void clickDisableApp() {
        // The dialog instance is reused. It is shown again only when it is not already added, so
        // one instance is never shown twice at once.
        if (disableDialog == null) {
            disableDialog = EnableAppDialog.newInstance();
            disableDialog.show(getActivity().getSupportFragmentManager(), disableDialog.getClass().getName());
        } else {
            if (!disableDialog.isAdded())
                disableDialog.show(getActivity().getSupportFragmentManager(), disableDialog.getClass().getName());
        }
    }

    /**
     * Gives both lists the same divider but their own LinearLayoutManager. A layout manager can be
     * attached to only one RecyclerView, hence manager and manager1.
     */
    private void setupRecyclerViews() {
        mRvBlock.addItemDecoration(new DividerItemDecoration(ContextCompat.getColor(getActivity(), R.color.divider_line),
                getResources().getDimensionPixelSize(R.dimen.divider_line_blacklist)));
        blockAdapter = new AppListAdapter(getActivity(), blockedApps);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        // With nested scrolling off, the list does not pass its scroll gestures to a scrolling
        // parent.
        mRvBlock.setNestedScrollingEnabled(false);
        mRvBlock.setLayoutManager(manager);
        mRvBlock.setItemAnimator(new DefaultItemAnimator());
        mRvBlock.setAdapter(blockAdapter);

        mRvUnblock.addItemDecoration(new DividerItemDecoration(ContextCompat.getColor(getActivity(), R.color.divider_line),
                getResources().getDimensionPixelSize(R.dimen.divider_line_blacklist)));
        unblockAdapter = new AppListAdapter(getActivity(), availableApps);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        mRvUnblock.setNestedScrollingEnabled(false);
        mRvUnblock.setLayoutManager(manager1);
        mRvUnblock.setItemAnimator(new DefaultItemAnimator());
        mRvUnblock.setAdapter(unblockAdapter);
    }

    protected void loadAppList() {
        // Turns the progress view on. The subscriber hides it again for code 1000 with a non-null
        // app list, for 1001, 1003 and 1004, and in the default branch while added. Codes 1008 and
        // 1009 leave it on.
        mLlWithProgress.setProgressVisible(true);
        // Overwrites appsCall, so only this latest call can be cancelled later.
        appsCall = ApiClient.getInstance()
                .request(subscriber, 19, ListAppsModel.class, "https://api.appservice.example/api/apps/", requestParams);
    }

    /**
     * Handles only these two event subtypes, and any other AppEvent is ignored. An AppsLoadedEvent
     * replaces both lists completely, as a server response does.
     */
    @Subscribe
    public void onEventReceived(AppEvent e) {
        if (e instanceof AppStateChangedEvent) {
            updateDisableAppVisibility();
        } else if (e instanceof AppsLoadedEvent) {
            blockedApps.clear();
            blockedApps.addAll(((AppsLoadedEvent) e).getBlockedApps());
            availableApps.clear();
            availableApps.addAll(((AppsLoadedEvent) e).getAvailableApps());
            blockAdapter.notifyDataSetChanged();
            unblockAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null checks let this run when the views are not bound. The row is shown only when the stored
     * status equals 10006; any other value, for example 10005, hides it.
     */
    private void updateDisableAppVisibility() {
        if (mLlDisable != null)
            if (PreferenceStore.getAppStatus() == 10006)
                mLlDisable.setVisibility(View.VISIBLE);
            else
                mLlDisable.setVisibility(View.GONE);
        // Invalidates the progress container so it redraws after the row's visibility changes.
        if (mLlWithProgress != null)
            mLlWithProgress.invalidate();
    }

    /**
     * Serves every list request from loadAppList and onRefresh. Results arrive through onNext,
     * which passes them to handleResponse.
     */
    Subscriber<com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse> subscriber = new Subscriber<com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse response) {
            handleResponse(response);
        }

        void handleResponse(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse response) {
            // Handles only request type 19, which both calls in this class send. Any other type
            // passes through the outer switch with no effect.
            switch (response.getRequestType()) {
                // app list request
                case 19:
                    switch (response.getResultCode()) {
                        case 1000:
                            ListAppsModel model = (ListAppsModel) response.getResult();
                            // A null model or null app list skips everything in this case,
                            // including hiding the progress and refresh indicators.
                            if (model != null && model.getApplications() != null) {
                                // Sorted inside map, which runs on a new thread, into lists of
                                // its own. The shown lists are refilled and the adapters
                                // notified on the main thread only after every item has been
                                // processed.
                                final List<AppItem> blocked = new ArrayList<>();
                                final List<AppItem> available = new ArrayList<>();
                                // Syncs every received app with the provider and sorts it into a list
                                Observable.from(model.getApplications())
                                        .map(item -> {
                                            // Checked per item because the fragment can be
                                            // detached while the loop runs. After that, the
                                            // remaining items are neither written nor sorted into
                                            // a list.
                                            if (isAdded()) {
                                                // Removes deleted apps from the provider by package
                                                // name and keeps them out of both lists.
                                                if (item.isDeleted()) {
                                                    getActivity().getContentResolver()
                                                            .delete(AppsProviderContract.AppsTable.CONTENT_URI,
                                                                    "app_package_name".concat("=").concat("?"), new String[]{item.getPackageName()});
                                                } else {
                                                    ContentValues values = new ContentValues();
                                                    values.put("app_package_name", item.getPackageName());
                                                    values.put("icon", item.getIcon());
                                                    values.put("is_block_app", item.isBlockApp() ? 1 : 0);
                                                    values.put("app_name", item.getAppName());
                                                    // Updates first and inserts only when no row
                                                    // matched, so a package already stored is changed in
                                                    // place rather than stored twice. Example: a package
                                                    // not yet in the table updates 0 rows, and 0 < 1
                                                    // leads to the insert.
                                                    if (getActivity().getContentResolver()
                                                            .update(AppsProviderContract.AppsTable.CONTENT_URI, values,
                                                                    "app_package_name".concat("=").concat("?"), new String[]{item.getPackageName()}) < 1) {
                                                        getActivity().getContentResolver()
                                                                .insert(AppsProviderContract.AppsTable.CONTENT_URI, values);
                                                    }
                                                    if (item.isBlockApp()) {
                                                        blocked.add(item);
                                                    } else {
                                                        available.add(item);
                                                    }
                                                }
                                            }
                                            // Returns the item unchanged. The list built by toList
                                            // is not read; only the locals blocked and available
                                            // are used.
                                            return item;
                                        })
                                        .toList()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.newThread())
                                        .subscribe(list -> {
                                                    // Runs once after every item has been mapped.
                                                    // Replacing the shown lists with the two locals
                                                    // drops apps absent from the response from the
                                                    // screen, while their provider rows stay unless
                                                    // marked deleted.
                                                    blockedApps.clear();
                                                    blockedApps.addAll(blocked);
                                                    availableApps.clear();
                                                    availableApps.addAll(available);
                                                    mLlWithProgress.setProgressVisible(false);
                                                    mSrl.setRefreshing(false);
                                                    blockAdapter.notifyDataSetChanged();
                                                    unblockAdapter.notifyDataSetChanged();
                                                    dismissRatingPrompt();
                                                },
                                                e -> {
                                                });
                            }
                            break;
                        case 1001:
                            // Adds the dialog with commitAllowingStateLoss so it can be shown even
                            // after the activity has saved its state, where commit would throw.
                            if (isAdded()) {
                                CheckInternetDialog checkInternetDialog = new CheckInternetDialog();
                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fm.beginTransaction();
                                transaction.add(checkInternetDialog, checkInternetDialog.getClass().getName());
                                transaction.commitAllowingStateLoss();
                            }
                            // Resets these indicators whether or not the fragment is added.
                            mLlWithProgress.setProgressVisible(false);
                            mSrl.setRefreshing(false);
                            dismissRatingPrompt();
                            break;
                        case 1003:
                            if (isAdded())
                                AppUtils.showErrorMessage(getActivity(), response.getErrorMessage());
                            mLlWithProgress.setProgressVisible(false);
                            mSrl.setRefreshing(false);
                            dismissRatingPrompt();
                            break;
                        case 1004:
                            if (isAdded())
                                AppUtils.showRequestError(getActivity());
                            mLlWithProgress.setProgressVisible(false);
                            mSrl.setRefreshing(false);
                            dismissRatingPrompt();
                            break;
                        case 1008:
                        // Ignores codes 1008 and 1009: no message is shown, and the progress and
                        // refresh indicators keep their state.
                        case 1009:
                            break;
                        default:
                            // Unlike the other failure cases, resets the indicators here only
                            // while the fragment is added.
                            if (isAdded()) {
                                AppUtils.showUnknownError(getActivity());
                                mLlWithProgress.setProgressVisible(false);
                                mSrl.setRefreshing(false);
                                dismissRatingPrompt();
                            }
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Closes the prompt SessionManager is showing. It runs at the end of each handled response,
     * except 1008 and 1009, and only while the fragment is added.
     */
    protected void dismissRatingPrompt() {
        if (isAdded() && SessionManager.getInstance().isShowing())
            SessionManager.getInstance().dismiss();
    }
}
