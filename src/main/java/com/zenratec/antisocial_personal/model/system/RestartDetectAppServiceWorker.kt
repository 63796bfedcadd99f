/*
 * Defines a WorkManager job that stops DetectAppService and starts it again every 6 hours.
 * startWork schedules it as unique periodic work under TAG with REPLACE, so a repeated call
 * replaces the existing schedule. cancelWork removes it by the same tag. createWork runs the stop
 * and start as soon as it is called, before the returned Single is subscribed.
 */
package com.zenratec.antisocial_personal.model.system

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import io.reactivex.Single

import java.util.concurrent.TimeUnit

class RestartDetectAppServiceWorker(
    private val context: Context,
    params: WorkerParameters
) : RxWorker(context, params) {

    private fun startService() {
        val intent = Intent(context, DetectAppService::class.java)
        // On API 26 and later, ContextCompat uses startForegroundService, so the service must
        // enter the foreground shortly after starting. Earlier versions get a plain startService.
        ContextCompat.startForegroundService(context, intent)
    }

    private fun stopService() {
        val intent = Intent(context, DetectAppService::class.java)
        context.stopService(intent)
    }

    override fun createWork(): Single<Result> {
        // Stopping first means the start creates a fresh service instance rather than just
        // delivering another start command to a running one.
        stopService()
        startService()
        return Single.fromCallable {
            Result.success()
        }
    }

    companion object {
        /**
         * TAG serves as both the unique work name and the tag, so cancelAllWorkByTag reaches the
         * work that startWork enqueued.
         */
        private val TAG: String = RestartDetectAppServiceWorker::class.java.simpleName

        fun startWork(workManager: WorkManager) {
            val request = PeriodicWorkRequest.Builder(
                RestartDetectAppServiceWorker::class.java,
                6,
                TimeUnit.HOURS
            ).addTag(TAG).build()

            workManager.enqueueUniquePeriodicWork(
                TAG, ExistingPeriodicWorkPolicy.REPLACE, request
            )
        }

        fun cancelWork(workManager: WorkManager) {
            workManager.cancelAllWorkByTag(TAG)
        }
    }
}
