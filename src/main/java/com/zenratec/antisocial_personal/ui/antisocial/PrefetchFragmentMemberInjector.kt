/*
 * Toothpick member injector that sets PrefetchFragment's delegate from the scope's
 * UsageAccessPermissionDelegate; the factory calls it right after construction.
 */
package com.zenratec.antisocial_personal.ui.antisocial

import com.zenratec.antisocial_personal.model.data.UsageAccessPermissionDelegate
import toothpick.MemberInjector
import toothpick.Scope

class `PrefetchFragment$$MemberInjector` : MemberInjector<PrefetchFragment> {

    override fun inject(target: PrefetchFragment, scope: Scope) {
        target.delegate = scope.getInstance(UsageAccessPermissionDelegate::class.java)
    }

}
