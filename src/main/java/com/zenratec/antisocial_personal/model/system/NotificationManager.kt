/*
 * Creates and posts this app's notifications: the ongoing notification for the foreground
 * detection service and a single replaceable error notification. Construction registers two
 * notification channels on API 26 and above, one quiet and one high-importance, and every
 * notification is later built against one of these channel IDs. Tapping an error notification
 * opens the restart flow, while tapping the service notification opens the main application flow.
 * showErrorNotification turns an error type into a title and text, and closeErrorNotification
 * removes the current error notification.
 */
package com.zenratec.antisocial_personal.model.system

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.entities.NotificationErrorType

class NotificationManager(private val context: Context, private val resourceManager: ResourceManager) {

    companion object {
        /**
         * Public so that DetectAppService can pass it to startForeground.
         */
        const val NOTIFICATION_CODE_FOREGROUND_SERVICE = 1010
        /**
         * Every error notification uses this one ID, so a new error replaces the one already
         * shown, and closeErrorNotification cancels it by the same ID.
         */
        private const val NOTIFICATION_CODE_ERROR = 1011

        private const val CHANNEL_ID_FOREGROUND = "antisocial foreground channel id"
        private const val CHANNEL_NAME_FOREGROUND = "Antisocial"
        private const val CHANNEL_ID_ERROR = "antisocial error channel id"
        private const val CHANNEL_NAME_ERROR = "Error notifications"
    }

    init {
        // Notification channels exist only from API 26. Each channel must exist before a
        // notification posted to its ID can appear there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = resourceManager.notificationManager
            notificationManager.createNotificationChannel(createDetectAppServiceNotificationChannel())
            notificationManager.createNotificationChannel(createErrorNotificationChannel())
        }
    }

    @TargetApi(26)
    private fun createDetectAppServiceNotificationChannel(): NotificationChannel {
        // Low importance with no lights or vibration, and hidden on the lock screen, for the
        // always-present service notification.
        val notificationChannel = NotificationChannel(
            CHANNEL_ID_FOREGROUND,
            CHANNEL_NAME_FOREGROUND,
            NotificationManagerCompat.IMPORTANCE_LOW
        )
        notificationChannel.enableLights(false)
        notificationChannel.enableVibration(false)
        notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_SECRET
        return notificationChannel
    }

    @TargetApi(26)
    private fun createErrorNotificationChannel(): NotificationChannel {
        // High importance with lights and vibration so that errors stand out, but still hidden on
        // the lock screen.
        val notificationChannel = NotificationChannel(
            CHANNEL_ID_ERROR,
            CHANNEL_NAME_ERROR,
            NotificationManagerCompat.IMPORTANCE_HIGH
        )
        notificationChannel.enableLights(true)
        notificationChannel.enableVibration(true)
        notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_SECRET
        return notificationChannel
    }

    private fun createErrorNotification(contentTitle: String, contentText: String): Notification {
        // FLAG_IMMUTABLE gives the pending intent an explicit mutability, which API 31 and above
        // require. FLAG_UPDATE_CURRENT refreshes the extras of a matching existing pending intent.
        val contentIntent = PendingIntent.getActivity(
            context,
            0,
            Screens.ApplicationRestartFlow.getActivityIntent(context),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, CHANNEL_ID_ERROR)
        builder.setSmallIcon(R.drawable.ic_back_logo)
        builder.setContentTitle(contentTitle)
        builder.setContentText(contentText)
        // Auto-cancel dismisses the error notification once the user taps it.
        builder.setAutoCancel(true)
        builder.setContentIntent(contentIntent)
        return builder.build()
    }

    fun createDetectAppForegroundServiceNotification(): Notification {
        val contentIntent = PendingIntent.getActivity(
            context,
            0,
            Screens.ApplicationFlow.getActivityIntent(context),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, CHANNEL_ID_FOREGROUND)
        builder.setSmallIcon(R.drawable.ic_back_logo)
        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_back_logo))
        // Ongoing and not auto-cancelled, so the user cannot swipe away this notification or
        // dismiss it by tapping, which suits a foreground service.
        builder.setOngoing(true)
        builder.setAutoCancel(false)
        builder.setCategory(Notification.CATEGORY_SYSTEM)
        builder.setPriority(NotificationCompat.PRIORITY_LOW)

        val title = context.getString(R.string.detect_app_service_title)
        val message = context.getString(R.string.detect_app_service_message)
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setContentIntent(contentIntent)
        builder.setShowWhen(false)
        return builder.build()
    }

    /**
     * Shows the error notification for the given error type
     * */
    fun showErrorNotification(errorType: NotificationErrorType, appPackage: String? = null) {
        // Each of the three error types maps to its own title and description resource. The when
        // has no else branch, so a new NotificationErrorType value must be added to both mappings
        // here.
        val title = resourceManager.getString(
            when (errorType) {
                NotificationErrorType.AUTH -> R.string.authorization_error
                NotificationErrorType.DETECT -> R.string.failed_to_block_service_error_title
                NotificationErrorType.UNKNOWN -> R.string.unhandled_service_error
            }
        )

        val textId = when (errorType) {
            NotificationErrorType.AUTH -> R.string.text_desc_auth_logout
            NotificationErrorType.DETECT -> R.string.failed_to_block_service_error_description
            NotificationErrorType.UNKNOWN -> R.string.unhandled_service_error_description
        }

        // Only DETECT with a package uses the package. For example, DETECT with a package name
        // formats the description with that app's name, or with an empty string if getAppName
        // returns null. For AUTH, UNKNOWN, or DETECT without a package, the description is read
        // without format arguments, and any package passed in is ignored.
        val text = if (errorType == NotificationErrorType.DETECT && appPackage != null) {
            context.getString(textId, resourceManager.getAppName(appPackage) ?: "")
        } else resourceManager.getString(textId)

        val notificationManager = NotificationManagerCompat.from(context)
        val notification = createErrorNotification(title, text)

        notificationManager.notify(NOTIFICATION_CODE_ERROR, notification)
    }

    fun closeErrorNotification() {
        // A null tag matches notifications posted with notify(id, notification), which set no tag.
        NotificationManagerCompat.from(context).cancel(null, NOTIFICATION_CODE_ERROR)
    }
}
