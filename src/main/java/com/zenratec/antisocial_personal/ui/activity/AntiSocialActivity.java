/*
 * Main screen that hosts four tabbed pages in a view pager, built only after the installed-app
 * list has been synced with the server. On resume it checks usage-stats access and the PIN, then
 * loadInstalledApps uploads the app list (request 12). handleResponse writes the reply into the
 * apps content provider, and syncApps uploads any missing icons (request 13). Once that chain
 * ends, initViewPagerOrDefer builds the tabs, or waits for onPinDialogClosed while the PIN dialog
 * is visible. Every network reply passes through the shared subscriber into handleResponse, which
 * dispatches by request type. onStart also runs the trial check (33) and device registration (4).
 */
package com.zenratec.antisocial_personal.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.eventbus.Subscribe;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.app.AntiSocialApplication;
import com.zenratec.antisocial_personal.logic.bus.BusProvider;
import com.zenratec.antisocial_personal.logic.bus.event.AppEvent;
import com.zenratec.antisocial_personal.logic.bus.event.AppStateChangedEvent;
import com.zenratec.antisocial_personal.logic.model.CheckTrialModel;
import com.zenratec.antisocial_personal.logic.model.DeviceModel;
import com.zenratec.antisocial_personal.logic.model.UpdateAppModel;
import com.zenratec.antisocial_personal.logic.model.UploadIconsModel;
import com.zenratec.antisocial_personal.logic.provider.AppsProviderContract;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.ui.adapter.MainPagerAdapter;
import com.zenratec.antisocial_personal.ui.dialog.RegisterUserDialog;
import com.zenratec.antisocial_personal.ui.dialog.RequestPermissionDialog;
import com.zenratec.antisocial_personal.ui.dialog.pin.CheckPinDialog;
import com.zenratec.antisocial_personal.ui.fragment.LoadingAppFragment;
import com.zenratec.antisocial_personal.ui.view.CanDisableSwapViewPager;
import com.zenratec.antisocial_personal.ui.view.CustomTabLayout;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.zenratec.antisocial_personal.util.InstalledAppsHelper;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.session.SessionManager;

import okhttp3.ResponseBody;

import java.util.HashMap;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AntiSocialActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @Bind(R.id.fl_tab_content) CanDisableSwapViewPager mVpMain;
    @Bind(R.id.tl_main) CustomTabLayout mTlMain;
    @Bind(R.id.iv_setting) ImageView mIvSetting;

    private MainPagerAdapter pagerAdapter;

    /**
     * Icons in tab order. The array length sets how many tabs addTabs creates, and that count goes
     * to MainPagerAdapter, so index 3 is the page onEventReceived jumps to.
     */
    private int[] tabIcons = {
            R.drawable.tab_home,
            R.drawable.tab_statistic,
            R.drawable.tab_blacklist,
            R.drawable.tab_blockingmode
    };

    private int[] disabledTabIcons = {
            R.drawable.tab_home,
            R.drawable.tab_statistic,
            R.drawable.ic_blacklist_disable,
            R.drawable.ic_blocking_mode_disable
    };

    /**
     * Kept so onDestroy can cancel it, and so loadInstalledApps does not start a second upload
     * while this one has not yet executed.
     */
    Call<ResponseBody> appUploadCall;
    Call<ResponseBody> iconUploadCall;
    /**
     * Filled once in onCreate and sent with every request this activity makes.
     */
    HashMap<String, String> headers = new HashMap<>();
    /**
     * Push token captured in onStart. It is persisted only when the type 4 reply arrives with
     * result code 1000.
     */
    String registrationId;
    Call<ResponseBody> trialCheckCall;
    private CheckPinDialog pinDialog;
    /**
     * Set when the pager was ready to be built while the PIN dialog was showing. onPinDialogClosed
     * reads it to choose between building the pager and showing the loading screen.
     */
    private boolean viewPagerPending;
    /**
     * Created during field initialisation on the main thread, so tasks posted to it run on the
     * main thread.
     */
    private Handler delayHandler = new Handler();
    private HashMap<String, Object> deviceParams = new HashMap<>();
    private Handler mHandler = new Handler();
    /**
     * Starts true and is false only between onStart and onStop. Tab switches and the delayed jump
     * to tab 3 are ignored while it is true.
     */
    boolean stopped = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_anti_social;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        // Headers must be filled before onStart sends its first requests.
        RequestHeaders.fill(headers, getBaseContext());
        // Binding must come before registerTabListener, which uses mTlMain.
        ButterKnife.bind(this);
        registerTabListener();
        flushPendingSync();
    }

    private void showLoadingFragment() {
        // Hides only the tab bar; hideLoadingFragment later shows both the tab bar and the
        // settings icon.
        mTlMain.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_main_screen, LoadingAppFragment.newInstance());
        // Allowing state loss lets this run from asynchronous callbacks after the state is saved,
        // at the cost of losing the change if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void hideLoadingFragment() {
        mTlMain.setVisibility(View.VISIBLE);
        mIvSetting.setVisibility(View.VISIBLE);
        // Removes the fragment only when the container holds the loading fragment, so any other
        // fragment placed there is left alone.
        Fragment sentinel = getSupportFragmentManager().findFragmentById(R.id.fl_main_screen);
        if (sentinel instanceof LoadingAppFragment) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(sentinel);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        // On M and above the trial check is skipped while usage-stats access is still missing. On
        // older versions it is always sent, and its reply arrives as request type 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (!AppUtils.needsUsageStatsPermission(this)) {

                trialCheckCall = ApiClient.getInstance().get(subscriber,
                        33,
                        CheckTrialModel.class,
                        "https://api.service.example/api/check_trial_status/",
                        headers);
            }
        } else {

            trialCheckCall = ApiClient.getInstance().get(subscriber,
                    33,
                    CheckTrialModel.class,
                    "https://api.service.example/api/check_trial_status/",
                    headers);
        }

        // Registered in onStart and unregistered in onStop, so bus events reach onEventReceived
        // only while the activity is started.
        BusProvider.getBus().register(this);

        // Registration is sent only while no non-empty id is stored. Because the id is saved only
        // on a 1000 reply to type 4, any other outcome causes a retry on the next onStart.
        if (PreferenceStore.getRegistrationId() == null || PreferenceStore.getRegistrationId().isEmpty()) {
            registrationId = ((AntiSocialApplication) getApplication()).getPushToken();
            // The map is reused across starts, so it is cleared before being refilled.
            deviceParams.clear();
            deviceParams.put("device_id", AppUtils.getDeviceId(this));
            deviceParams.put("registration_id", registrationId);
            deviceParams.put("name", AppUtils.getDeviceName());

            ApiClient.getInstance().postForm(subscriber,
                    4,
                    DeviceModel.class,
                    "https://api.service.example/fcm/v2/devices/android/",
                    headers,
                    deviceParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On Lollipop and above, missing usage-stats access shows only the permission dialog, and
        // nothing is loaded until a later resume finds access granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (AppUtils.needsUsageStatsPermission(this)) {
                showPermissionDialog(getString(R.string.request_permission),
                        getString(R.string.need_permit_usage_state));
            } else {
                // A null or empty adapter means the pages were never built, so the app list is
                // loaded. The PIN dialog (passed true) is shown instead of the loading fragment
                // when a PIN is enabled.
                if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
                    if (PreferenceStore.isPinEnabled()) {
                        showPinDialog(true);
                        loadInstalledApps();
                    } else {
                        showLoadingFragment();
                        loadInstalledApps();
                    }
                } else if (hasRequiredPermissions() && PreferenceStore.isPinEnabled()) {
                    showPinDialog(false);
                }
                ((AntiSocialApplication) getApplication()).getPeople().showNotificationIfAvailable(this);
            }
        } else {
            // Same flow as above but without the usage-stats check.
            if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
                if (PreferenceStore.isPinEnabled()) {
                    showPinDialog(true);
                    loadInstalledApps();
                } else {
                    showLoadingFragment();
                    loadInstalledApps();
                }
            } else if (hasRequiredPermissions() && PreferenceStore.isPinEnabled()) {
                showPinDialog(false);
            }
            ((AntiSocialApplication) getApplication()).getPeople().showNotificationIfAvailable(this);
        }
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, so no event is handled once stopping begins.
        BusProvider.getBus().unregister(this);
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops any late reply from reaching handleResponse; the pending calls are
        // then cancelled one by one.
        subscriber.unsubscribe();

        if (appUploadCall != null) {
            appUploadCall.cancel();
        }

        if (iconUploadCall != null) {
            iconUploadCall.cancel();
        }

        if (trialCheckCall != null) {
            trialCheckCall.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A result whose data carries RELOAD_ACTIVITY=true replaces this instance with a new
            // one; results without data are ignored.
            if (data.getBooleanExtra("RELOAD_ACTIVITY", false)) {
                finish();
                startActivity(new Intent(this, AntiSocialActivity.class));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing the activity.
        moveTaskToBack(true);
    }

    /* Tab Listener */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (!stopped) {
            // Tab position maps directly to the pager page; false switches without the scroll
            // animation.
            mVpMain.setCurrentItem(tab.getPosition(), false);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

    }

    @Subscribe
    public void onEventReceived(AppEvent event) {
        if (event instanceof AppStateChangedEvent) {
            boolean enabled = ((AppStateChangedEvent) event).isEnabled();
            // Only a change to disabled triggers the jump to the fourth tab.
            if (!enabled) {
                TabLayout.Tab blockTab = mTlMain.getTabAt(3);
                if (blockTab != null) {
                    // The jump runs 100 ms later on the main thread and re-checks stopped, so it
                    // is skipped if the activity stopped in the meantime.
                    delayHandler.postDelayed(() -> {
                        if (!stopped) {
                            blockTab.select();
                            mVpMain.setCurrentItem(3);
                        }
                    }, 100);
                }
            }
        }
    }

    /* Tab Layout Actions */
    private void addTabs(int[] tabIcons) {
        // Tabs are created only once; on later calls, for example after a reload, the existing
        // tabs are kept and nothing is added.
        if (mTlMain.getTabCount() < 1) {
            for (int icon : tabIcons) {
                TabLayout.Tab tab = mTlMain.newTab();
                View view = getLayoutInflater().inflate(R.layout.item_tab, mTlMain, false);

                ImageView tabIcon = (ImageView) view.findViewById(R.id.iv_icon_tab);
                tabIcon.setImageResource(icon);

                view.setEnabled(false);

                tab.setCustomView(view);

                mTlMain.addTab(tab);
            }
        }
    }

    private void initViewPager() {
        if (getSupportFragmentManager() != null) {
            hideLoadingFragment();
            addTabs(tabIcons);
            // The page count equals the tab count, which is 4 from tabIcons.
            pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(), mTlMain.getTabCount());

            mVpMain.setAdapter(pagerAdapter);
            mVpMain.setPagingEnabled(false);
            // A limit of 4 is at least the page count minus one, so all pages stay alive while
            // switching.
            mVpMain.setOffscreenPageLimit(4);

            // This keeps the tab bar in step when the page changes; the reverse direction goes
            // through onTabSelected.
            mVpMain.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTlMain));

            if (getIntent().getExtras() != null) {
                // An absent TAB_POSITION key reads as 0, the first page.
                mVpMain.setCurrentItem(getIntent().getExtras().getInt("TAB_POSITION"));
            }

            ((AntiSocialApplication) getApplication()).onReady();

            setScreenTitle(getString(R.string.main_stats));
            setScreenIndex(0);

            // Must run after addTabs, because the listeners attach to the tab views it created.
            setTabTouchListeners();
        }
    }

    final void initViewPagerOrDefer() {
        // While the PIN dialog is on screen the build is only flagged, and onPinDialogClosed
        // finishes it.
        if (pinDialog != null && pinDialog.isVisible()) {
            viewPagerPending = true;
        } else {
            initViewPager();
        }
    }

    private void showPermissionDialog(String parameter, String action) {
        // The dialog cannot be cancelled, and its title and text are passed as the TITLE and
        // DESCRIPTION arguments.
        RequestPermissionDialog getUsageStatePermissionDialog = new RequestPermissionDialog();
        getUsageStatePermissionDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", parameter);
        bundle.putString("DESCRIPTION", action);
        getUsageStatePermissionDialog.setArguments(bundle);
        getUsageStatePermissionDialog.setCancelable(false);
        getUsageStatePermissionDialog.show(getSupportFragmentManager(), RequestPermissionDialog.class.toString());
    }

    private void registerTabListener() {
        mTlMain.addOnTabSelectedListener(this);
    }

    private void loadInstalledApps() {
        // just(1) only starts the chain. The app list is read on a new thread and handled on the
        // main thread.
        Observable.just(1)
                .map(value -> InstalledAppsHelper.getInstance(this).getInstalledApps())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apps -> {
                    // A non-empty list is uploaded as request 12. A null or empty list skips the
                    // server and builds the pager directly.
                    if (apps != null && apps.size() > 0) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("device_id", AppUtils.getDeviceId(this));
                        params.put("update", true);
                        params.put("applications", apps);
                        // A call that exists but has not executed yet blocks a duplicate upload; a
                        // finished one is replaced.
                        if (appUploadCall == null || appUploadCall.isExecuted()) {
                            appUploadCall = ApiClient.getInstance().put(subscriber,
                                    12,
                                    UpdateAppModel.class,
                                    "https://api.service.example/api/apps/upload/",
                                    headers,
                                    params);
                        }
                    } else {
                        initViewPagerOrDefer();
                    }
                }, throwable -> {
                });
    }

    /**
     * Only apps whose icon came back null or empty get a local icon lookup. Lookups that still
     * leave the icon empty are dropped. For example, 5 apps without icons where 2 lookups fail
     * upload 3 icons as request 13, while 0 icons skips the upload and builds the pager.
     */
    private void syncApps(UpdateAppModel updateApps) {
        Observable.from(updateApps.getApplications())
                .filter(item -> item.getIcon() == null || item.getIcon().isEmpty())
                .map(item -> {
                    try {
                        // A failed lookup leaves the icon unset, and the next filter then drops
                        // that item.
                        item.setIcon(AppUtils.getAppIcon(item.getPackageName(), this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return item;
                })
                .filter(item -> item.getIcon() != null && !item.getIcon().isEmpty())
                .toList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(icons -> {
                    if (icons != null && icons.size() > 0) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("icons", icons);
                        iconUploadCall = ApiClient.getInstance().post(subscriber,
                                13,
                                UploadIconsModel.class,
                                "https://api.service.example/api/apps/upload_icons/",
                                headers,
                                params);
                    } else {
                        flushPendingSync();
                        initViewPagerOrDefer();
                    }
                }, throwable -> {
                });
    }

    /**
     * Flushes the session manager only when it reports pending data.
     */
    protected void flushPendingSync() {
        if (SessionManager.getInstance().hasPending()) {
            SessionManager.getInstance().flush();
        }
    }

    /* PIN Dialog stuff */
    private void showPinDialog(boolean needCreatePin) {
        // A dialog that is already visible is kept rather than stacked with a second one.
        if (pinDialog == null || !pinDialog.isVisible()) {
            pinDialog = CheckPinDialog.newInstance(needCreatePin);
            pinDialog.setCancelable(false);
            pinDialog.show(getSupportFragmentManager(), pinDialog.getClass().getName());
        }
    }

    public void onPinDialogClosed() {
        // If the pages became ready while the dialog showed, they are built now; otherwise loading
        // is still in progress, so the loading screen is shown.
        if (viewPagerPending) {
            initViewPager();
        } else {
            showLoadingFragment();
        }
    }

    private boolean hasRequiredPermissions() {
        // True only when both the lock-on-resume and lock preferences are enabled.
        return PreferenceStore.isLockOnResume() && PreferenceStore.isLockEnabled();
    }

    /**
     * Shared by every request in this activity; each reply arrives in onNext and is dispatched by
     * handleResponse.
     */
    Subscriber<com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse> subscriber = new Subscriber<com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse>() {
        @Override
        public void onNext(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse apiResponse) {
            handleResponse(apiResponse);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    public void handleResponse(com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse apiResponse) {
        // The request type is the number passed when the call was made: 12 app upload, 13 icon
        // upload, 4 device registration, 33 trial check.
        switch (apiResponse.getRequestType()) {
            case 12:
                switch (apiResponse.getResultCode()) {
                    case 1000:
                        UpdateAppModel updateApps = (UpdateAppModel) apiResponse.getData();
                        if (updateApps != null && updateApps.getApplications() != null
                                && updateApps.getApplications().size() > 0) {

                            // All rows are deleted first, so the table ends up holding exactly the
                            // non-hidden apps from this reply.
                            getContentResolver().delete(
                                    AppsProviderContract.AppsTable.CONTENT_URI,
                                    null, null);

                            // Rows are inserted on a new thread. syncApps is then called from that
                            // thread, and it moves its own result back to the main thread.
                            Observable.from(updateApps.getApplications())
                                    .filter(item -> !item.isHidden())
                                    .map(item -> {
                                        ContentValues values = new ContentValues();
                                        values.put("app_package_name", item.getPackageName());
                                        values.put("icon", item.getIcon());
                                        values.put("is_block_app", item.isBlockApp() ? 1 : 0);
                                        values.put("app_name", item.getAppName());
                                        getContentResolver().insert(AppsProviderContract.AppsTable.CONTENT_URI, values);
                                        return item;
                                    })
                                    .toList().subscribeOn(Schedulers.newThread())
                                    .subscribe(items -> syncApps(updateApps),
                                            throwable -> {
                                            });
                        } else {
                            // A reply with no applications skips the icon sync and builds the
                            // pager directly.
                            initViewPagerOrDefer();
                        }
                        break;
                    // On these result codes the pending session data is flushed and the error is
                    // handled, but the pager is not built.
                    case 1004:
                        flushPendingSync();
                        AppUtils.handleRequestError((Activity) AntiSocialActivity.this);
                        break;
                    default:
                        flushPendingSync();
                        AppUtils.handleRequestError(AntiSocialActivity.this);
                }

                break;
            case 13:
                switch (apiResponse.getResultCode()) {
                    case 1000:
                        UploadIconsModel uploadIconsModel = (UploadIconsModel) apiResponse.getData();
                        if (uploadIconsModel != null) {
                            if (uploadIconsModel.getIcons() != null) {

                                // Each returned icon is written to the row whose package name
                                // matches it.
                                Observable.from(uploadIconsModel.getIcons())
                                        .filter(item -> item.getIcon() != null && !item.getIcon().isEmpty())
                                        .map(item -> {
                                            ContentValues values = new ContentValues();
                                            values.put("icon", item.getIcon());
                                            getContentResolver().update(AppsProviderContract.AppsTable.CONTENT_URI,
                                                    values, "app_package_name=?",
                                                    new String[]{item.getPackageName()});
                                            return item;
                                        })
                                        .toList()
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(item -> {
                                                    // Runs on the main thread once all returned icon
                                                    // rows are updated; it ends the load chain by
                                                    // building the pager.
                                                    flushPendingSync();
                                                    initViewPagerOrDefer();
                                                },
                                                throwable -> {
                                                });
                            }
                        }
                        break;
                    case 1004:
                        AppUtils.handleRequestError((Activity) AntiSocialActivity.this);
                        break;
                    default:
                        flushPendingSync();
                        AppUtils.handleRequestError(AntiSocialActivity.this);
                }
                break;
            case 4:
                switch (apiResponse.getResultCode()) {
                    case 1000:
                        // Storing the id here stops onStart from registering again.
                        PreferenceStore.setRegistrationId(registrationId);
                        break;
                }
                break;
            case 33:
                switch (apiResponse.getResultCode()) {
                    case 1000:
                        CheckTrialModel trialModel = (CheckTrialModel) apiResponse.getData();
                        if (trialModel != null) {
                            // The register dialog is added through a transaction that allows state
                            // loss, since this reply can arrive after the state is saved. It
                            // cannot be cancelled.
                            if (trialModel.isFinishedTrial()) {
                                RegisterUserDialog registerUserDialog = RegisterUserDialog.newInstance();
                                registerUserDialog.setCancelable(false);
                                android.support.v4.app.FragmentTransaction fragmentTransaction =
                                        getSupportFragmentManager().beginTransaction();

                                fragmentTransaction.add(registerUserDialog, registerUserDialog.getClass().getName());
                                fragmentTransaction.commitAllowingStateLoss();
                            }
                        }
                        break;
                }
                break;
        }
    }

    private void setTabTouchListeners() {
        // The TabLayout's first child is the strip that holds one view per tab.
        LinearLayout tabStrip = ((LinearLayout) mTlMain.getChildAt(0));

        // Starting at 1 leaves the first tab without a listener, so only the other tabs run the
        // trial check.
        for (int i = 1; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener((view, event) -> {
                // Three days (259200000 ms) after the trial start time, touching a tab shows the trial prompt
                if (PreferenceStore.getTrialStartTime() != 0L && PreferenceStore.isTrialUser()
                        && System.currentTimeMillis() > 259200000L + PreferenceStore.getTrialStartTime()) {
                    AppUtils.showTrialExpiredDialog(this);
                }
                // Returning false leaves the touch unconsumed, so the tab is still selected
                // normally.
                return false;
            });
        }
    }

    public void restartActivity() {
        // Restarts with the same intent, keeping extras such as TAB_POSITION.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    public void selectTab(int position) {
        // Selects the page only when the pager exists and has more child views than the given
        // position.
        if (mVpMain != null && mVpMain.getChildCount() > position) {
            mVpMain.setCurrentItem(position);
        }
    }

    /**
     * Shows the loading screen and reruns the whole load chain that ends in initViewPagerOrDefer.
     */
    public void reloadLoadingScreen() {
        showLoadingFragment();
        loadInstalledApps();
    }
}
