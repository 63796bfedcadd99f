/*
 * Validates an email entered in a dialog and either reports an error or closes the dialog with the
 * address.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import android.util.Patterns
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.presentation.global.BasePresenter

class ConvertAnonymousUserPresenter(
    private val resourceManager: ResourceManager
) : BasePresenter<ConvertAnonymousUserView>() {

    fun onSubmitClicked(email: String) {
        // The checks run in order: empty text gets field_required, and text failing
        // Patterns.EMAIL_ADDRESS, such as a single space, gets email_incorrect.
        when {
            email.isEmpty() -> {
                viewState.setError(resourceManager.getString(R.string.field_required))
            }

            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                viewState.setError(resourceManager.getString(R.string.email_incorrect))
            }

            else -> {
                viewState.closeDialog(email)
            }
        }
    }
}
