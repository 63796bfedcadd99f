/*
 * Handles incoming Firebase push messages, but only when a user token is stored. Each message is
 * routed on its "Type" data field. An apps change sends a request whose reply goes to the shared
 * AppsSubscriber. A trial-end message posts a fixed notification. Any other type, or no type at
 * all, becomes a notification built from "mp_title" and "mp_message". Both notification paths open
 * LoginActivity in a fresh task and use notification id 1003, so a newer notification replaces the
 * one already shown.
 */
package com.zenratec.antisocial_personal.logic.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.logic.model.ListAppsModel;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiClient;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.RequestHeaders;
import com.zenratec.antisocial_personal.util.Constants;
import com.zenratec.antisocial_personal.util.Logger;
import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.zenratec.antisocial_personal.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class AntisocialFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = AntisocialFirebaseMessagingService.class.getSimpleName();

    /**
     * Created once per service instance and passed to every apps-list request; it keeps a
     * reference back to this service so it can reach the content resolver.
     */
    Subscriber<ApiResponse> subscriber = new AppsSubscriber(this);

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Without a stored token every message is ignored, including ones that would only show a
        // notification.
        if (PreferenceStore.getToken() == null || remoteMessage.getData() == null) {
            return;
        }

        String type = remoteMessage.getData().get("Type");

        for (Map.Entry<String, String> entry: remoteMessage.getData().entrySet()) {
            Logger.debug(TAG, entry.getKey() + " : " + entry.getValue());
        }

        // A missing "Type" takes the same generic-notification path as an unrecognised type.
        if (type!=null) {
            switch (type) {
                case "apps ignore changed":
                    Map<String, String> headers = new HashMap<>();
                    RequestHeaders.addHeaders(headers, this);
                    // Request type 19 tags the call so AppsSubscriber.handleResponse can recognise
                    // its reply; the headers are filled by RequestHeaders using this service as
                    // the context.
                    ApiClient.getClient().request(subscriber, 19, ListAppsModel.class, "https://api.example/api/apps/", headers);
                    break;
                case "trial finished":
                    showTrialFinishedNotification();
                    break;
                default:
                    showNotification(remoteMessage.getData());
                    break;
            }
        } else {
            showNotification(remoteMessage.getData());
        }
    }

    private void showNotification(Map<String,String> data) {
        String title = data.get("mp_title");
        String message = data.get("mp_message");
        // A generic message titled with the challenge-over string is dropped, because that title
        // belongs to the trial-finished notification.
        if (title!=null&&title.equals(getString(R.string.challenge_over))) {
            return;
        }
        // A missing or empty title falls back to the app name, so {"mp_message":"Hi"} shows the
        // app name over "Hi"; a missing or empty message shows nothing at all.
        if (title==null||title.isEmpty()) {
            title = getString(R.string.app_name);
        }
        if (message==null||message.isEmpty()){
            return;
        }

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_CANCEL_CURRENT with the shared request code discards any earlier pending intent of
        // that code before this one is created.
        PendingIntent resultIntent = PendingIntent.getActivity(this, Constants.RequestCode.NOTIFICATION, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification wearableNotification = new NotificationCompat.Builder(this)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setSmallIcon(R.drawable.ic_logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo))
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(message)
                .setAutoCancel(true)
                .setContentIntent(resultIntent)
                .build();
        // The fixed id 1003 is also used by the trial notification, so each new notification
        // replaces the previous one instead of stacking.
        mNotificationManager.notify(1003, wearableNotification);
    }

    private void showTrialFinishedNotification() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent resultIntent = PendingIntent.getActivity(this, Constants.RequestCode.NOTIFICATION, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification wearableNotification = new NotificationCompat.Builder(this)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(getString(R.string.text_finished_trial)))
                .setSmallIcon(R.drawable.ic_logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo))
                .setContentTitle(getString(R.string.challenge_over))
                .setContentText(getString(R.string.text_finished_trial))
                .setTicker(getString(R.string.text_finished_trial))
                .setAutoCancel(true)
                .setContentIntent(resultIntent)
                .build();
        // Uses the same id as the generic path, so the trial notice and a later generic message
        // overwrite each other.
        mNotificationManager.notify(1003, wearableNotification);
    }
}
