/*
 * Lists three kinds of email dialog: SetNew, Confirm and Change.
 */
package com.zenratec.antisocial_personal.entities

enum class SetEmailDialogType {
    SetNew,
    Confirm,
    Change
}
