/*
 * A periodic GCM task that, for a logged-in user, restarts the application's services and uploads
 * stored usage stats in pages. onRunTask posts a stop and then a start of those services to the
 * main thread, and calls uploadStats when a network is connected. uploadStats loads up to pageSize
 * records and claims the application-wide uploading flag under the application lock before posting
 * them. StatsSubscriber handles the reply and calls reloadStats, which starts another upload while
 * stored records remain.
 */
package com.zenratec.antisocial_personal.logic.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;
import com.zenratec.antisocial_personal.app.AntiSocialApplication;
import com.zenratec.antisocial_personal.logic.model.MessageModel;
import com.zenratec.antisocial_personal.logic.provider.StatsStorage;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.util.Logger;
import com.zenratec.antisocial_personal.util.PreferenceStore;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class GCMNetworkService extends GcmTaskService {

    public static final String TAG = GCMNetworkService.class.getSimpleName();

    Call<ResponseBody> statsCall;
    /**
     * Used as the page size both when loading stats and when deleting them after a successful
     * upload, so both operations work on the same count.
     */
    int pageSize = 50;

    Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        if (PreferenceStore.getToken() != null && !PreferenceStore.getToken().isEmpty()) {
            // Both tasks go to the main looper in order, so the stop always runs before the start.
            mainHandler.post(() -> ((AntiSocialApplication) getApplication()).stopServices());
            mainHandler.post(() -> ((AntiSocialApplication) getApplication()).startServices());

            if (isNetworkAvailable(this)) {
                uploadStats();
            }
        }

        // 0 is the GcmNetworkManager success result, returned whether or not anything was
        // uploaded.
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restarts the services one second after this task service is torn down.
        mainHandler.postDelayed(() -> ((AntiSocialApplication) getApplication()).startServices(), 1000);
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network that is not yet connected counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

    final void uploadStats() {
        // The filter drops empty pages, so nothing is sent when no stats are stored.
        StatsStorage.loadStats(pageSize, this)
                .filter(list -> list.size() > 0)
                .subscribe(list -> {
                    // Only one upload at a time
                    AntiSocialApplication app = (AntiSocialApplication) getApplication();
                    // If two runs reach this point together, the first sets the flag and sends;
                    // the second sees it already set and skips the upload.
                    boolean claimed = false;
                    synchronized (app) {
                        if (!app.isStatsUploading()) {
                            app.setStatsUploading(true);
                            claimed = true;
                        }
                    }
                    if (claimed) {
                        ensureMainHandler();
                        // The flag is checked and set together under the application lock.
                        // StatsSubscriber clears it on completion, on error and on every response.
                        HashMap<String, String> headers = new HashMap<>();
                        RequestHeaders.addHeaders(headers, this);
                        HashMap<String, Object> body = new HashMap<>();
                        body.put("stats", list);
                        // Request type 40 lets StatsSubscriber recognise the reply; the returned
                        // call is kept in statsCall.
                        statsCall = ApiClient.getClient().postRequest(new StatsSubscriber(this), 40, MessageModel.class,
                                "https://api.example/api/stats/update_many/", headers, body);
                    }
                }, e -> Logger.error(TAG, e.getMessage() != null ? e.getMessage() : "null message"));
    }

    /**
     * Called from StatsSubscriber before each post, so the handler exists even if a callback
     * arrives before onCreate has set it.
     */
    final void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Loads a page only to check that stats remain, then calls uploadStats, which loads the page
     * again itself and claims the flag.
     */
    final void reloadStats() {
        StatsStorage.loadStats(pageSize, this)
                .filter(list -> list.size() > 0)
                .subscribe(list -> uploadStats());
    }
}
