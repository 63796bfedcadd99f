/*
 * Forwards app change events, each a status paired with a string, from appsModified to subscribers
 * of observeAppsChange. The PublishRelay keeps no past events, so late subscribers miss earlier
 * ones.
 */
package com.zenratec.antisocial_personal.model.data

import com.zenratec.antisocial_personal.entities.AppModifiedStatus
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class AppsChangeProvider {

    private val appsChangeRelay = PublishRelay.create<Pair<AppModifiedStatus, String>>()

    fun appsModified(app: Pair<AppModifiedStatus, String>) {
        appsChangeRelay.accept(app)
    }

    fun observeAppsChange(): Observable<Pair<AppModifiedStatus, String>> {
        return appsChangeRelay
    }

}
