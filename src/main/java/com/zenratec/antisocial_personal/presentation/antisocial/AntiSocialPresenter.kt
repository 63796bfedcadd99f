/*
 * Flow container presenter: on the first view attach, it replaces the current screen in the flow
 * with the prefetch screen, so the flow always opens on prefetch.
 */
package com.zenratec.antisocial_personal.presentation.antisocial

import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.model.system.FlowRouter
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import moxy.MvpView

class AntiSocialPresenter(
    private val router: FlowRouter
) : BasePresenter<MvpView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        router.replaceScreen(Screens.Prefetch)
    }

}
