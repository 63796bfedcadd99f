/*
 * Defines an hourly WorkManager job that asks StatisticInteractor to send all launched apps and
 * reports success once that Completable completes. The interactor is fetched from Toothpick scopes
 * on each run. startWork uses KEEP, so repeated calls leave an existing schedule and its timing
 * untouched, and the first run waits at least 10 minutes.
 */
package com.zenratec.antisocial_personal.model.system

import android.content.Context

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.zenratec.antisocial_personal.model.interactor.statistic.StatisticInteractor

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import toothpick.Toothpick

class UpdateStatisticWorker (context: Context, params: WorkerParameters) : RxWorker(context, params) {

    override fun createWork(): Single<Result> {
        // openScopes opens any scopes not yet open, makes "server scope" a child of "app scope"
        // and returns the child. StatisticInteractor must therefore be bound in one of those two
        // scopes.
        val scope = Toothpick.openScopes("app scope", "server scope")
        val statisticInteractor = scope.getInstance(StatisticInteractor::class.java)

        // If the Completable errors, the Single errors instead of emitting success, and the worker
        // does not report success for that run.
        return statisticInteractor.sendAllLaunchedApps()
            .toSingleDefault(Result.success())
    }

    companion object {
        private const val UPDATE_STATISTIC = "update statistic work"

        fun startWork(workManager: WorkManager) {
            val request = PeriodicWorkRequest.Builder(
                UpdateStatisticWorker::class.java, 60, TimeUnit.MINUTES
            )
                .setInitialDelay(10, TimeUnit.MINUTES)
                .addTag(UpdateStatisticWorker::class.java.simpleName)
                .build()

            workManager.enqueueUniquePeriodicWork(
                UPDATE_STATISTIC,
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        }
    }
}
