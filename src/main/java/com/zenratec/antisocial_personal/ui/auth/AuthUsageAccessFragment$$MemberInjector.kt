/*
 * Sets the fragment's usage-access permission delegate from the given Toothpick scope; the paired
 * Factory calls this right after constructing the fragment.
 */
package com.zenratec.antisocial_personal.ui.auth

import com.zenratec.antisocial_personal.model.data.UsageAccessPermissionDelegate

import toothpick.MemberInjector
import toothpick.Scope

class `AuthUsageAccessFragment$$MemberInjector` : MemberInjector<AuthUsageAccessFragment> {
    override fun inject(target: AuthUsageAccessFragment, scope: Scope) {
        target.usageAccessPermissionDelegate = scope.getInstance(UsageAccessPermissionDelegate::class.java)
    }

}
