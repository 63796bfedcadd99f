/*
 * Keeps an app-detection job running as a sticky background service. Each start command injects
 * dependencies, creates a handler thread on first use, registers this service as the
 * JobController's callback and starts the controller. When the controller reports an app change,
 * the service sends itself a new start command 500 ms later from its own handler thread, which
 * runs the same setup again.
 */
package com.zenratec.antisocial_personal.logic.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.zenratec.antisocial_personal.app.AntiSocialApplication;
import com.zenratec.antisocial_personal.logic.detection.JobCallback;
import com.zenratec.antisocial_personal.logic.detection.JobController;

import javax.inject.Inject;

public class DetectOpenedAppService extends Service implements JobCallback {

    private static final String TAG = DetectOpenedAppService.class.getName();

    @Inject
    Context context;

    @Inject
    JobController detector;

    private Intent mIntent;
    private HandlerThread mHandlerThread;
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the looper created in startDetection, so any restart still queued on the handler
        // is dropped.
        mHandlerThread.quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ((AntiSocialApplication) getApplication()).getAppComponent().inject(this);

        startDetection();
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    /**
     * The null checks make repeated start commands reuse one intent, thread and handler, while
     * addCallback and start still run on every call.
     */
    private void startDetection() {
        if (mIntent == null) {
            mIntent = new Intent(this, DetectOpenedAppService.class);
        }

        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread(TAG);
            mHandlerThread.start();
        }

        if (handler == null) {
            handler = new Handler(mHandlerThread.getLooper());
        }

        detector.addCallback(this);
        detector.start();
    }

    @Override
    public void onAppChanged() {
        // Posted to the background handler with a 500 ms delay; startService on a running service
        // delivers another onStartCommand rather than creating a new instance.
        handler.postDelayed(restartRunnable, 500);
    }

    @Override
    public void onIdle() {
    }

    private Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIntent != null) {
                context.startService(mIntent);
            }
        }
    };
}
