/*
 * Builds an AuthUsageAccessPresenter for Toothpick from the wizard and the permission delegate in
 * the given scope, in constructor order. It uses the scope it is handed and declares no scope
 * annotation and no singleton annotation.
 */
package com.zenratec.antisocial_personal.presentation.auth.usageaccess

import com.zenratec.antisocial_personal.model.data.UsageAccessPermissionDelegate
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import toothpick.Factory
import toothpick.Scope

class `AuthUsageAccessPresenter$$Factory` : Factory<AuthUsageAccessPresenter> {

	override fun createInstance(scope: Scope): AuthUsageAccessPresenter {
		val targetScope = getTargetScope(scope)
		return AuthUsageAccessPresenter(
			targetScope.getInstance(AuthWizard::class.java),
			targetScope.getInstance(UsageAccessPermissionDelegate::class.java)
		)
	}

	override fun getTargetScope(scope: Scope) = scope

	override fun hasProvidesSingletonInScopeAnnotation() = false

	override fun hasScopeAnnotation() = false
}
