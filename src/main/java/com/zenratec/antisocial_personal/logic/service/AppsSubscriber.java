/*
 * Receives the apps-list reply requested by the messaging service and mirrors it into the local
 * apps table through the content resolver. An application flagged as deleted is removed by package
 * name. Every other application is updated by package name and inserted when no row matched, then
 * sorted into a blocked or unblocked list. The database work runs on a new thread. After the whole
 * list has been processed, one AppsChangedEvent carrying both lists is posted on the main thread.
 */
package com.zenratec.antisocial_personal.logic.service;

import android.content.ContentValues;

import com.zenratec.antisocial_personal.logic.bus.BusProvider;
import com.zenratec.antisocial_personal.logic.bus.events.AppsChangedEvent;
import com.zenratec.antisocial_personal.logic.model.AppItem;
import com.zenratec.antisocial_personal.logic.model.ListAppsModel;
import com.zenratec.antisocial_personal.logic.provider.DatabaseContract;
import com.zenratec.antisocial_personal.logic.retrofitTemplate.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class AppsSubscriber extends Subscriber {

    final AntisocialFirebaseMessagingService service;

    AppsSubscriber(AntisocialFirebaseMessagingService service) {
        this.service = service;
    }

    /**
     * Both fields are replaced with fresh lists for each handled reply; the lambdas below write to
     * the local references captured at that moment.
     */
    List<AppItem> blockedApps = new ArrayList<>();
    List<AppItem> unblockedApps = new ArrayList<>();

    @Override
    public void onNext(Object o) {
        handleResponse((ApiResponse) o);
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Request errors are ignored, so a failed fetch leaves the local table unchanged and posts no
     * event.
     */
    @Override
    public void onError(Throwable e) {
    }

    public void handleResponse(ApiResponse response) {
        // Only request type 19 with status 1000 does anything; every other type or status falls
        // through without touching the table.
        switch (response.getRequestType()) {
            case 19:
                switch (response.getStatusCode()) {
                    case 1000:
                        Object data = response.getData();

                        // Assumes the payload of a type-19 reply is a ListAppsModel; a null model
                        // or a null application list stops here.
                        ListAppsModel appsResponse = (ListAppsModel) data;

                        if (appsResponse == null || appsResponse.getApplications() == null) {
                            break;
                        }

                        // Local aliases keep this pass's lists tied to its own event, even if a
                        // later reply reassigns the fields while this one is still running.
                        List<AppItem> blocked = blockedApps = new ArrayList<>();
                        List<AppItem> unblocked = unblockedApps = new ArrayList<>();
                        Observable.from(appsResponse.getApplications())
                                .map(item -> {
                                    // Removed apps are dropped from the local table, the rest are upserted
                                    if (item.isDeleted()) {
                                        service.getContentResolver().delete(DatabaseContract.Apps.CONTENT_URI,
                                                "app_package_name" + "=" + "?", new String[]{item.getPackageName()});
                                    } else {
                                        ContentValues values = new ContentValues();
                                        values.put("app_package_name", item.getPackageName());
                                        values.put("icon", item.getIcon());
                                        values.put("is_block_app", item.isBlocked() ? 1 : 0);
                                        values.put("app_name", item.getAppName());
                                        // update returns the number of rows changed; a package not
                                        // yet stored gives 0, so the same values are inserted as a
                                        // new row.
                                        if (service.getContentResolver().update(DatabaseContract.Apps.CONTENT_URI, values,
                                                "app_package_name" + "=" + "?", new String[]{item.getPackageName()}) < 1) {
                                            service.getContentResolver().insert(DatabaseContract.Apps.CONTENT_URI, values);
                                        }
                                        // Deleted items are added to neither list, so the event
                                        // only reports apps that still exist.
                                        if (item.isBlocked()) {
                                            blocked.add(item);
                                        } else {
                                            unblocked.add(item);
                                        }
                                    }
                                    return item;
                                })
                                .toList()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.newThread())
                                .subscribe(
                                        apps -> {
                                            // Posted once, after every item has been processed,
                                            // rather than once per item.
                                            AppsChangedEvent event = new AppsChangedEvent();
                                            event.setBlockedApps(blocked);
                                            event.setUnblockedApps(unblocked);
                                            BusProvider.getBus().post(event);
                                        },
                                        error -> {
                                        }
                                );
                        break;
                    default:
                        break;
                }

                break;
        }
    }
}
