/*
 * Declares the calls a presenter can make on the home screen, and uses annotations to set how
 * Moxy's view state keeps each call for views that attach later.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.home

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.MainStatistic
import com.zenratec.antisocial_personal.entities.Share
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Class-level default: any method without its own annotation, such as showTips or setRefreshing,
 * keeps only its latest call and replays it to each new view.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface HomeView : MvpView {

    /**
     * One-shot methods run once and are then dropped; the commands in HomeView$$State repeat these
     * strategies, so a change here must be made there too.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun requestOverlayPermission()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showRequestOverlayPermissionDialog()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showChangeAppModeDialog(blockingType: BlockingType, blockingObject: BlockingObject)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorDialog(dialogId: String, message: String?, data: Bundle)

    fun showTips(show: Boolean)

    fun showDisable(isDisableMode: Boolean)

    fun showShare(show: Boolean)

    fun startAnimationIfNeeded(you: Float, others: Float, date: String)

    fun setMainStatistic(mainStatistic: MainStatistic)

    fun setRefreshing(isRefreshing: Boolean)

    /**
     * Share dialog is one-shot so a recreated view does not reopen it.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showShareDialog(share: Share)

    fun showProgress(show: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showFullScreenProgress(show: Boolean)
}
