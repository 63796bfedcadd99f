package com.zenratec.antisocial_personal.ui.global.dialogs

import com.zenratec.antisocial_personal.model.data.PermissionDelegate
import toothpick.MemberInjector
import toothpick.Scope

/**
 * The listener is the PermissionDelegate of the scope, the one that asked for this dialog.
 */
class CustomPermissionDialog__MemberInjector : MemberInjector<CustomPermissionDialog> {
    override fun inject(target: CustomPermissionDialog, scope: Scope) {
        target.listener = scope.getInstance(PermissionDelegate::class.java)
    }
}
