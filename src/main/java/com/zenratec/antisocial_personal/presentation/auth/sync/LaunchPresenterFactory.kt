/*
 * Builds a LaunchPresenter for Toothpick by taking each of its five dependencies from the given
 * scope, in the constructor's parameter order. It uses the scope it is handed as is and reports
 * neither a scope annotation nor a singleton-in-scope annotation. So Toothpick does not treat the
 * presenter as bound to one scope.
 */
package com.zenratec.antisocial_personal.presentation.auth.sync

import com.zenratec.antisocial_personal.model.interactor.auth.AuthInteractor
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.toothpick.DeepLinkHandler
import ru.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `LaunchPresenter$$Factory` : Factory<LaunchPresenter> {

	override fun createInstance(scope: Scope): LaunchPresenter {
		val targetScope = getTargetScope(scope)
		return LaunchPresenter(
			targetScope.getInstance(DeepLinkHandler::class.java),
			targetScope.getInstance(AuthInteractor::class.java),
			targetScope.getInstance(Router::class.java),
			targetScope.getInstance(AuthWizard::class.java),
			targetScope.getInstance(ErrorHandler::class.java)
		)
	}

	override fun getTargetScope(scope: Scope) = scope

	override fun hasProvidesSingletonInScopeAnnotation() = false

	override fun hasScopeAnnotation() = false
}
