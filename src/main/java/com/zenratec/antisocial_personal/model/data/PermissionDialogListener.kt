/*
 * Callbacks through which a permission dialog reports whether its type was accepted or dismissed.
 */
package com.zenratec.antisocial_personal.model.data

import com.zenratec.antisocial_personal.entities.PermissionType

interface PermissionDialogListener {

    fun onPermissionDialogSubmit(permissionType: PermissionType)

    fun onPermissionDialogCancel(permissionType: PermissionType)

}
