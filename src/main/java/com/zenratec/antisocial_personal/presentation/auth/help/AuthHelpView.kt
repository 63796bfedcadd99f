package com.zenratec.antisocial_personal.presentation.auth.help

import com.a.a.i

/**
 * message may be null; errorId comes back through onErrorDialogClicked.
 */
interface AuthHelpView : i {

    fun showErrorDialog(errorId: String, message: String?)

    fun showFullScreenProgress(show: Boolean)

}
