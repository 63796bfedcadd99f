/*
 * Builds PinCodePresenter instances for the Toothpick scope: createInstance pulls the dialog type,
 * interactor, error handler and resource manager out of the given scope and passes them in
 * constructor order.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import com.zenratec.antisocial_personal.model.interactor.pincode.PinCodeInteractor
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.ui.global.dialogs.PinCodeDialogType

import toothpick.Factory
import toothpick.Scope

class `PinCodePresenter$$Factory` : Factory<PinCodePresenter> {

    /**
     * The caller's own scope is used, and with no scope or singleton annotation each
     * createInstance call constructs a new presenter.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun createInstance(scope: Scope): PinCodePresenter {
        val targetScope = getTargetScope(scope)
        return PinCodePresenter(
            targetScope.getInstance(PinCodeDialogType::class.java),
            targetScope.getInstance(PinCodeInteractor::class.java),
            targetScope.getInstance(ErrorHandler::class.java),
            targetScope.getInstance(ResourceManager::class.java)
        )
    }
}
