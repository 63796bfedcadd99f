/*
 * Declares four constants, Check, Remove, Update and Set, with no behaviour of their own.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

enum class PinCodeDialogType {
    Check, Remove, Update, Set
}
