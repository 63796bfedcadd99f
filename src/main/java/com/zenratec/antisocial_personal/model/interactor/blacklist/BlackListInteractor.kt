/*
 * Passes every call to ApplicationsInteractor without adding logic, so all behaviour of the paged
 * lists, search and block updates lives there.
 */
package com.zenratec.antisocial_personal.model.interactor.blacklist

import androidx.paging.PagedList

import com.zenratec.antisocial_personal.entities.App
import com.zenratec.antisocial_personal.model.interactor.apps.ApplicationsInteractor

import io.reactivex.Completable
import io.reactivex.Observable

class BlackListInteractor(
    private val applicationsInteractor: ApplicationsInteractor
) {

    /**
     * shouldOnlyBlackList is passed through unchanged to choose which cached apps the paged list
     * covers.
     */
    fun observeBlackListApps(shouldOnlyBlackList: Boolean): Observable<PagedList<App>> = applicationsInteractor.observeCachedApps(shouldOnlyBlackList)

    fun observeSearchedApps(): Observable<PagedList<App>> = applicationsInteractor.observeSearchedCachedApps()

    fun searchApps(searchApps: String) = applicationsInteractor.searchApps(searchApps)

    fun updateAppBlock(app: App): Completable = applicationsInteractor.updateAppBlock(app)
}
