/*
 * Job-scheduler service that resends the apps list and reports the job finished, with no
 * reschedule, once the sender's callback runs.
 */
package com.zenratec.antisocial_personal.deprecated.logic.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.zenratec.antisocial_personal.deprecated.util.AppsSender;

@TargetApi(Build.VERSION_CODES.N)
public class ResendAppsListService extends JobService {

	@Override
	public boolean onStartJob(JobParameters params) {
		new AppsSender(this, new Runnable() {
			JobParameters parameters = params;

			@Override
			public void run() {
				ResendAppsListService.this.jobFinished(parameters, false);
			}
		}).sendAppsListToServer();
		// True keeps the job alive until jobFinished is called from the callback.
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		return false;
	}

}
