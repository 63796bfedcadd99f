/*
 * Sets up process-wide services once when the app starts, then hands them to the rest of the
 * program. These services are the dependency component, image loading, Google Analytics trackers,
 * the Mixpanel profile, Firebase and background scheduling. onCreate runs the setup in a fixed
 * order, and later callers read the results through getters such as getAppComponent, getPeople and
 * getTracker. Background work takes two paths: a GCM one-off task is always scheduled. In
 * addition, Lollipop and later get a JobScheduler job, and older versions get a directly started
 * service. The started flag and onReady carry no logic here and are only stored or called by other
 * code.
 */
package com.zenratec.antisocial_personal.app;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.OneoffTask;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.app.di.AppComponent;
import com.zenratec.antisocial_personal.app.di.AppComponentBuilder;
import com.zenratec.antisocial_personal.app.di.AppModule;
import com.zenratec.antisocial_personal.logic.service.DetectOpenedAppService;
import com.zenratec.antisocial_personal.logic.service.GCMNetworkService;
import com.zenratec.antisocial_personal.logic.service.JobSchedulerService;
import com.zenratec.antisocial_personal.util.FontOverrider;
import com.zenratec.antisocial_personal.util.LocaleUtils;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.util.AppUtils;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AntiSocialApplication extends MultiDexApplication {

    /**
     * Also used as the GCM task tag, so rescheduleGcmTask cancels exactly the task that
     * scheduleTasks scheduled.
     */
    private static final String LOG_TAG = AntiSocialApplication.class.getName();
    private MixpanelAPI mMixpanel;

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    /**
     * Only stored and returned through isStarted and setStarted; nothing in this class reads it.
     */
    private boolean started;

    public MixpanelAPI getMixpanel() {
        return mMixpanel;
    }

    public MixpanelAPI.People getPeople() {
        return people;
    }

    /**
     * Stays null until initMixpanel runs in onCreate, which is why the profile setters below check
     * it first.
     */
    private MixpanelAPI.People people;
    private JobScheduler jobScheduler;
    private JobInfo.Builder jobInfoBuilder;
    private JobInfo jobInfo;
    private FirebaseAnalytics firebaseAnalytics;

    private GcmNetworkManager gcmNetworkManager;
    private OneoffTask oneoffTask;
    private AppComponent appComponent;

    public void onReady() {}

    /**
     * Cache filled lazily by getTracker, holding one Tracker per TrackerType; access is serialised
     * by getTracker being synchronized.
     */
    HashMap<TrackerType, Tracker> trackers = new HashMap<>();

    public static enum TrackerType {
        APP_TRACKER
    }

    public FirebaseAnalytics getFirebaseAnalytics() { return firebaseAnalytics; }

    /**
     * Sets the "gender" profile property only once Mixpanel is initialised; before that it does
     * nothing and returns null. The returned People lets callers chain more profile calls.
     */
    public MixpanelAPI.People setGender(String gender) {
        if (people != null) {
            people.set("gender", gender);
        }
        return people;
    }

    /**
     * Same pattern as setGender, for the "Date_joined" property.
     */
    public MixpanelAPI.People setDateJoined(String dateJoined) {
        if (people != null) {
            people.set("Date_joined", dateJoined);
        }
        return people;
    }

    /**
     * Same pattern as setGender, for the "name" property.
     */
    public MixpanelAPI.People setUserName(String userName) {
        if (people != null) {
            people.set("name", userName);
        }
        return people;
    }

    @Override
    public void onCreate() {
        // The order of these steps matters. The JobScheduler and jobInfo must exist before
        // scheduleTasks calls scheduleJob. PreferenceStore.init must come before initMixpanel,
        // which reads the stored user name, and before setDeviceState writes to the store.
        super.onCreate();
        // JobScheduler exists only from Lollipop on; below it both fields stay null and
        // scheduleJob starts a service instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initJobScheduler();
            jobInfo = createJobInfo();
        }
        initAppComponent();

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        initImageLoader();
        setupStrictMode();
        initGoogleAnalytics();

        setupFonts();
        logSignatures();

        initRoundedImageLoader();
        PreferenceStore.init(this);
        initFirebaseAnalytics();
        initMixpanel();
        scheduleTasks();

        getCertificateHash();
        PreferenceStore.setDeviceState(AppUtils.getDeviceState());
    }

    private void initFirebaseAnalytics() {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    /**
     * Makes sure the default FirebaseApp exists before asking for the token.
     * FirebaseInstanceId.getToken can return null while no token has been issued yet, so callers
     * must handle null.
     */
    public String getPushToken() {
        FirebaseApp.initializeApp(this);
        String token = FirebaseInstanceId.getInstance().getToken();
        return token;
    }

    /**
     * Identifies both the event tracker and the People profile by the same device id, so events
     * and profile properties belong to one user. It then sends device_id, and name only when a
     * non-empty one is stored, as one batch, and registers for Mixpanel push.
     */
    private void initMixpanel() {
        this.mMixpanel = MixpanelAPI.getInstance(this, getString(R.string.mixpanel_token));
        mMixpanel.identify(AppUtils.getDeviceId(this));
        this.people = mMixpanel.getPeople();

        this.people.identify(AppUtils.getDeviceId(getApplicationContext()));

        JSONObject mixpanelProps = new JSONObject();

        try {
            mixpanelProps.put("device_id", AppUtils.getDeviceId(this));
            if (PreferenceStore.getUserName() != null && !PreferenceStore.getUserName().isEmpty())
                mixpanelProps.put("name", PreferenceStore.getUserName());
        } catch (JSONException e) {
            // A failed put is only printed; people.set still sends whatever properties were added
            // before the failure.
            e.printStackTrace();
        }

        people.set(mixpanelProps);
        people.initPushHandling(getString(R.string.mixpanel_id));
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped with the English locale before super, so resources resolve
        // in English. MultiDex.install then loads the secondary dex files before any class in them
        // is needed.
        super.attachBaseContext(LocaleUtils.setLocale(base, "en"));
        MultiDex.install(base);
    }

    private void setupStrictMode() {
        if ("release".equals("debug")) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());

            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
        }
    }

    /**
     * By default, images are cached in memory and on disk, and the custom_blue colour is shown
     * while loading, on failure and for an empty URI.
     */
    private void initImageLoader() {
        final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.color.custom_blue)
                .showImageOnLoading(R.color.custom_blue)
                .showImageForEmptyUri(R.color.custom_blue)
                .build();

        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        ImageLoader.getInstance().init(config);
    }

    private void initGoogleAnalytics() {
        GoogleAnalytics.getInstance(this)
                .newTracker(R.xml.ga_app_tracker);
    }

    private void setupFonts() {
        FontOverrider.overrideFont(this, "font/Roboto-Regular.ttf", "font/Roboto-Regular.ttf");
    }

    /**
     * For each signing signature, hashes its bytes with SHA-1 ("SHA"), Base64-encodes the digest
     * and logs it at info level. A failed package lookup or missing algorithm is logged, not
     * thrown.
     */
    private void logSignatures() {
        try {
            final PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                final MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                Log.i(LOG_TAG, Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Log.e(LOG_TAG, e.toString());
        }
    }

    /**
     * Parses the first signing signature as an X.509 certificate, takes the SHA-1 of its encoded
     * form and formats it with bytesToHex. A 20-byte digest gives 20 two-digit groups joined by 19
     * colons, 59 characters in all. A digest or encoding failure leaves the result null.
     */
    private String getCertificateHash() {
        PackageManager pm = getPackageManager();
        String packageName = getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        byte[] cert = packageInfo.signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = bytesToHex(publicKey);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();

        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    /**
     * Masking with 0xFF turns the signed byte into 0..255, so (byte) 0xF0 gives "f0" instead of
     * "fffffff0". One-digit values get a leading zero, and each pair is uppercased and separated
     * by colons. For example, {0x0A, (byte) 0xF0} gives "0A:F0", and an empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        String hexString;
        for (int i = 0; i < bytes.length; i++) {
            hexString = Integer.toHexString(0xFF & bytes[i]);

            if (hexString.length() == 1) {
                // could use a for loop, but we're only dealing with a single
                // byte
                hexString = '0' + hexString;
            }
            if (hexString.length() > 2) {
                hexString = hexString.substring(hexString.length() - 2,
                        hexString.length());
            }

            sb.append(hexString.toUpperCase());

            if (i < bytes.length - 1) {
                sb.append(':');
            }
        }
        return sb.toString();
    }

    /**
     * Initialize Universal Image Loader with Rounded Image Loader
     */
    private void initRoundedImageLoader() {
        // Rounds image corners with a radius of 100 through RoundedBitmapDisplayer and caches in
        // memory and on disc; unlike initImageLoader, it sets no placeholder colours.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(100))
                .cacheOnDisc(true)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * Synchronized, so two threads asking for the same type cannot both create a tracker. The
     * first call builds one from the R.xml.app_tracker configuration, and later calls return the
     * cached one.
     */
    public synchronized Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {
            Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);
            trackers.put(trackerId, t);
        }
        return trackers.get(trackerId);
    }

    /**
     * The manager and the task are built only on the first call and reused afterwards. Every call
     * then re-arms both background paths.
     */
    public void scheduleTasks() {
        if (gcmNetworkManager == null) {
            gcmNetworkManager = GcmNetworkManager.getInstance(this);
        }

        if (oneoffTask == null) {
            // The execution window runs from 0 to 3600 seconds, so the service may run at any
            // point within the next hour. The task is not kept across reboots and does not wait
            // for charging.
            oneoffTask = new OneoffTask.Builder()
                    .setService(GCMNetworkService.class)
                    .setTag(LOG_TAG)
                    .setExecutionWindow(0L, 3600L)
                    .setRequiredNetwork(0)
                    .setRequiresCharging(false)
                    .setPersisted(false)
                    .build();
        }

        rescheduleGcmTask();
        scheduleJob();
    }

    /**
     * Cancelling by the same tag and service before scheduling leaves at most one pending copy.
     * The method does nothing until scheduleTasks has built the manager and the task.
     */
    public void rescheduleGcmTask() {
        if (gcmNetworkManager != null && oneoffTask != null) {
            gcmNetworkManager.cancelTask(LOG_TAG, GCMNetworkService.class);
            gcmNetworkManager.schedule(oneoffTask);
        }
    }

    /**
     * On Lollipop and later, scheduling jobInfo again with the same job id 1 replaces the earlier
     * job instead of adding one. Below Lollipop, DetectOpenedAppService is started only when it is
     * not already running.
     */
    public void scheduleJob() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            jobScheduler.schedule(jobInfo);
        } else {
            if (!AppUtils.isServiceRunning(this, DetectOpenedAppService.class)) {
                AppUtils.startService(this, DetectOpenedAppService.class);
            }
        }
    }

    private void initAppComponent() {
        // Builds the dependency graph around this application instance; getAppComponent returns
        // null until onCreate reaches this step.
        appComponent = AppComponentBuilder
                .builder()
                .appModule(new AppModule(this))
                .build();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initJobScheduler() {
        jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private JobInfo createJobInfo() {
        // Job id 1 targets JobSchedulerService, and with no other constraints the job runs within
        // the 600 ms override deadline. setPersisted(true) keeps it across reboots, which
        // JobScheduler accepts only when the app holds the RECEIVE_BOOT_COMPLETED permission.
        jobInfoBuilder = new JobInfo.Builder(1, new ComponentName(getPackageName(),
                JobSchedulerService.class.getName()));
        jobInfoBuilder.setOverrideDeadline(600L)
                .setPersisted(true);
        return jobInfoBuilder.build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

}
