package com.zenratec.antisocial_personal.ui.antisocial

import com.zenratec.antisocial_personal.model.data.UsageAccessPermissionDelegate
import g.e_2
import g.f_2

class `PrefetchFragment$$MemberInjector` : e_2<PrefetchFragment> {

    override fun inject(target: PrefetchFragment, scope: f_2) {
        // Sets the @Inject delegate field, which PrefetchFragment.onCreate uses right after
        // injecting.
        target.delegate = scope.getInstance(UsageAccessPermissionDelegate::class.java)
    }

}
