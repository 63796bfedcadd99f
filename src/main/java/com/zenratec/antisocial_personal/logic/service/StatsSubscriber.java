/*
 * Handles the reply to a stats upload and releases the uploading flag claimed in
 * GCMNetworkService.uploadStats. Every action is posted to the service's main handler, so the
 * actions run on the main thread in the order they were posted. A type-40 reply with status 1000
 * or 1003 deletes a page of stats, clears the flag, and then reloads to continue with the next
 * page. Any other reply only clears the flag.
 */
package com.zenratec.antisocial_personal.logic.service;

import com.zenratec.antisocial_personal.app.AntiSocialApplication;
import com.zenratec.antisocial_personal.logic.provider.StatsStorage;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;

import rx.Subscriber;

class StatsSubscriber extends Subscriber {

    final GCMNetworkService service;

    StatsSubscriber(GCMNetworkService service) {
        this.service = service;
    }

    @Override
    public void onNext(Object o) {
        handleResponse((ApiResponse) o);
    }

    @Override
    public void onCompleted() {
        // The flag is cleared here as well as in handleResponse, so it is released whichever
        // callbacks the request delivers.
        service.ensureMainHandler();
        service.mainHandler.post(() -> ((AntiSocialApplication) service.getApplication()).setStatsUploading(false));
    }

    @Override
    public void onError(Throwable e) {
        service.ensureMainHandler();
        service.mainHandler.post(() -> ((AntiSocialApplication) service.getApplication()).setStatsUploading(false));
    }

    public void handleResponse(ApiResponse response) {
        service.ensureMainHandler();
        // Every reply, whatever its type or status, restarts the application's services before
        // being examined.
        service.mainHandler.post(() -> ((AntiSocialApplication) service.getApplication()).startServices());

        switch (response.getRequestType()) {
            case 40:
                switch (response.getStatusCode()) {
                    // The order matters: deletion runs first, then the flag is cleared, and only
                    // then does reloadStats run, so its upload can claim the flag for the next
                    // page. deleteStats receives the same pageSize that loadStats used.
                    case 1000:
                        service.ensureMainHandler();
                        // The deletion runs later on the main thread, ahead of the reload posted
                        // below.
                        service.mainHandler.post(() -> StatsStorage.deleteStats(service.pageSize, service));

                        service.ensureMainHandler();
                        service.mainHandler.post(() -> ((AntiSocialApplication) service.getApplication()).setStatsUploading(false));

                        service.mainHandler.post(() -> service.reloadStats());
                        break;
                    // Status 1003 is handled exactly like 1000: the page is deleted and the next
                    // page is loaded.
                    case 1003:
                        service.ensureMainHandler();
                        service.mainHandler.post(() -> StatsStorage.deleteStats(service.pageSize, service));

                        service.ensureMainHandler();
                        service.mainHandler.post(() -> ((AntiSocialApplication) service.getApplication()).setStatsUploading(false));

                        service.mainHandler.post(() -> service.reloadStats());
                        break;
                    // Any other status keeps the stored stats and ends the chain until the next
                    // task run.
                    default:
                        service.ensureMainHandler();
                        service.mainHandler.post(() -> ((AntiSocialApplication) service.getApplication()).setStatsUploading(false));
                        break;
                }
                break;
            // A reply of any other request type only releases the flag.
            default:
                service.ensureMainHandler();
                service.mainHandler.post(() -> ((AntiSocialApplication) service.getApplication()).setStatsUploading(false));
                break;
        }
    }
}
