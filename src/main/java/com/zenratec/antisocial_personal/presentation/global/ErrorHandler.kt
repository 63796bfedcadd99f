/*
 * Turns failures into what the UI should do: a dialog tag, a message string, a system notification
 * or a logout. Each public proceed overload logs the error and then branches on its type.
 * HttpException is split by status code, IOException by whether the network is connected, and
 * other types go to a fallback. 400 responses go through proceedBadRequest, which reads the error
 * body with Gson. Logout requests from logout() or from the single-listener proceed go into
 * authErrorRelay, and the subscription made in init passes them to internalLogout on the UI
 * scheduler.
 */
package com.zenratec.antisocial_personal.presentation.global

import android.os.Bundle
import android.os.Handler
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.entities.NotificationErrorType
import com.zenratec.antisocial_personal.exceptions.BadRequestError
import com.zenratec.antisocial_personal.exceptions.PinCodeError
import com.zenratec.antisocial_personal.extensions.isUnauthorized
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.interactor.registration.RegistrationInteractor
import com.zenratec.antisocial_personal.model.system.NotificationManager
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.model.system.SchedulerProvider

import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

import java.io.EOFException
import java.io.IOException
import java.util.concurrent.TimeUnit

import ru.terrakok.cicerone.Router

import retrofit2.HttpException

/**
 * Callers pick an overload by what they can display: dialogs only, inline messages plus a dialog
 * for 401, a system notification, or one message string.
 */
class ErrorHandler(
    private val registrationInteractor: RegistrationInteractor,
    private val router: Router,
    private val gson: Gson,
    private val schedulerProvider: SchedulerProvider,
    private val resourceManager: ResourceManager,
    private val networkStateProvider: NetworkStateProvider,
    private val notificationManager: NotificationManager,
    private val firebaseAnalytics: FirebaseAnalytics,
) {

    /**
     * Carries the onAuthFlow flag of each logout request. A PublishRelay does not replay, so
     * requests accepted before the subscription in init would be lost, and it cannot be terminated
     * by an error.
     */
    private val authErrorRelay = PublishRelay.create<Boolean>()

    init {
        // Properties initialize in declaration order, so authErrorRelay already exists here;
        // moving this block above that property would subscribe to a null relay.
        subscribeOnAuthErrors()
    }

    /**
     * Text for the single-listener proceed. An IOException while connected is reported as a server
     * timeout, not as offline. For other values of error.code() the number is appended, e.g. 500 gives
     * "<something_wrong>: 500".
     */
    private fun getErrorMessage(error: Throwable): String {
        return if (error is IOException) {
            if (networkStateProvider.isConnected()) {
                resourceManager.getString(R.string.server_timeout)
            } else {
                resourceManager.getString(R.string.network_offline)
            }
        } else if (error is HttpException) {
            // Only 401 gets its own text without a number; 404, for example, gives
            // "<something_wrong>: 404".
            when (error.code()) {
                401 -> resourceManager.getString(R.string.authorization_error)
                else -> resourceManager.getString(R.string.something_wrong) + ": ${error.code()}"
            }
        } else {
            // For types that are neither IO nor HTTP, the exception's own message is shown as is.
            error.message ?: resourceManager.getString(R.string.something_wrong)
        }
    }

    /**
     * The root screen is replaced only from the callback given to subscribe. onAuthFlow true goes
     * straight to Launch (the first screen of RegistrationFlow, whose container shows it); false
     * opens RegistrationFlow after 1000 ms.
     */
    private fun internalLogout(onAuthFlow: Boolean) {
        // Only when logout completes is the root screen replaced; a failure is just logged, and
        // the user stays where they are.
        registrationInteractor.logout()
            .subscribe(
                Action {
                    if (onAuthFlow) {
                        router.newRootScreen(Screens.RegistrationFlow)
                    } else {
                        // Handler() binds to the Looper of the thread running this callback, so
                        // that thread must have one.
                        Handler().postDelayed({
                            router.newRootScreen(Screens.RegistrationFlow)
                        }, 1000)
                    }
                },
                Consumer<Throwable> { Log.e(ErrorHandler::class.java.simpleName, it.toString()) }
            )
    }

    private fun subscribeOnAuthErrors() {
        // A burst of unauthorized failures yields one logout: requests at 0, 20 and 45 ms pass
        // only the first, while one at 60 ms passes again. observeOn makes internalLogout, and so
        // the router calls, run on the UI scheduler.
        authErrorRelay
            .throttleFirst(50, TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.ui())
            .subscribe(
                Consumer<Boolean> { internalLogout(it) },
                Functions.ERROR_CONSUMER
            )
    }

    /**
     * The default false takes the delayed path in internalLogout.
     */
    fun logout(onAuthFlow: Boolean = false) {
        authErrorRelay.accept(onAuthFlow)
    }

    /**
     * This overload reports only through dialog tags, and a 401 shows a dialog rather than logging
     * out. Every branch calls dialogListener once, except a 400 without an error body.
     */
    fun proceed(error: Throwable, dialogListener: (tag: String, message: String?) -> Unit) {
        Log.e(ErrorHandler::class.java.simpleName, error.toString())
        when (error) {
            is HttpException -> {
                when (error.code()) {
                    401 -> {
                        dialogListener(KEY_AUTHORIZATION_LOGOUT_DIALOG, null)
                    }
                    // The server's message travels as the message of the bad-request dialog; an
                    // unreadable body falls back to the default dialog with no message.
                    400 -> proceedBadRequest(
                        error,
                        { dialogListener(KEY_BAD_REQUEST_DIALOG, it) },
                        { dialogListener(KEY_DEFAULT_DIALOG, null) }
                    )
                    else -> dialogListener(KEY_DEFAULT_DIALOG, null)
                }
            }
            is EOFException -> {
                // EOFException is itself an IOException, and when takes the first matching branch,
                // so this case must stay above the IOException one or it would never run.
                dialogListener(KEY_AUTHORIZATION_LOGOUT_DIALOG, null)
            }
            is IOException -> {
                if (networkStateProvider.isConnected()) {
                    dialogListener(KEY_SERVER_TIMEOUT_DIALOG, null)
                } else {
                    dialogListener(KEY_CHECK_INTERNET_DIALOG, null)
                }
            }
            is IllegalStateException -> {
                dialogListener(KEY_TRY_AGAIN_DIALOG, null)
            }
            else -> {
                dialogListener(KEY_DEFAULT_DIALOG, null)
            }
        }
    }

    /**
     * The 400 branch of every variant: the body's message, or the fallback when the body is empty
     * or malformed. Without an error body nothing is reported.
     */
    private fun proceedBadRequest(error: HttpException, messageListener: (message: String) -> Unit, fallback: () -> Unit) {
        try {
            // string() consumes the body. Only Gson's parse exceptions are caught below, so an
            // IOException raised while reading propagates to the caller of proceed.
            error.response()?.errorBody()?.let {
                val badRequest: BadRequestError? = gson.fromJson(
                    it.string(),
                    BadRequestError::class.java
                )
                if (badRequest == null) {
                    fallback()
                } else {
                    messageListener(badRequest.message)
                }
            }
        } catch (e: JsonSyntaxException) {
            fallback()
        } catch (e: JsonIOException) {
            fallback()
        }
    }

    /**
     * The inline variants' 400 branch: the generic text is their fallback.
     */
    private fun proceedBadRequest(error: HttpException, messageListener: (message: String) -> Unit) =
        proceedBadRequest(error, messageListener) { messageListener(resourceManager.getString(R.string.something_wrong)) }

    /**
     * The inline variant: only 401 uses dialogListener. Here an IOException while connected yields
     * the generic text, not the server-timeout text that the other overloads give.
     */
    fun proceed(
        error: Throwable,
        messageListener: (message: String) -> Unit,
        dialogListener: (tag: String, message: String?) -> Unit
    ) {
        Log.e(ErrorHandler::class.java.simpleName, error.toString())
        when (error) {
            is HttpException -> {
                when (error.code()) {
                    401 -> {
                        dialogListener(KEY_AUTHORIZATION_LOGOUT_DIALOG, null)
                    }
                    400 -> proceedBadRequest(error, messageListener)
                    else -> messageListener(resourceManager.getString(R.string.something_wrong))
                }
            }
            is IOException -> {
                messageListener(
                    if (networkStateProvider.isConnected()) {
                        resourceManager.getString(R.string.something_wrong)
                    } else {
                        resourceManager.getString(R.string.network_offline)
                    }
                )
            }
            is PinCodeError -> {
                messageListener(
                    if (error.remote) {
                        resourceManager.getString(R.string.pin_incorrect)
                    } else {
                        resourceManager.getString(R.string.your_pin_not_equals)
                    }
                )
            }
            else -> messageListener(resourceManager.getString(R.string.something_wrong))
        }
    }

    /**
     * Same as the inline variant except that 404 gets its own text when isGroupCode is true, and
     * IOException goes to the timeout or offline dialogs.
     */
    fun proceed(
        error: Throwable,
        messageListener: (message: String) -> Unit,
        dialogListener: (tag: String, message: String?) -> Unit,
        isGroupCode: Boolean
    ) {
        Log.e(ErrorHandler::class.java.simpleName, error.toString())
        when (error) {
            is HttpException -> {
                when (error.code()) {
                    401 -> {
                        dialogListener(KEY_AUTHORIZATION_LOGOUT_DIALOG, null)
                    }
                    400 -> proceedBadRequest(error, messageListener)
                    404 -> {
                        messageListener(if (isGroupCode) resourceManager.getString(R.string.group_code_incorrect) else resourceManager.getString(R.string.something_wrong))
                    }
                    else -> messageListener(resourceManager.getString(R.string.something_wrong))
                }
            }
            is IOException -> {
                if (networkStateProvider.isConnected()) {
                    dialogListener(KEY_SERVER_TIMEOUT_DIALOG, null)
                } else {
                    dialogListener(KEY_CHECK_INTERNET_DIALOG, null)
                }
            }
            else -> messageListener(resourceManager.getString(R.string.something_wrong))
        }
    }

    /**
     * Reports through a system notification instead of a listener. An unauthorized error shows the
     * AUTH notification without logging out or logging analytics. Anything else also sends a
     * "service_error" event that carries errorSource.
     */
    fun proceed(error: Throwable, errorSource: Int) {
        Log.e(ErrorHandler::class.java.simpleName, error.toString())
        if (error.isUnauthorized()) {
            notificationManager.showErrorNotification(NotificationErrorType.AUTH)
        } else {
            Log.e("errorHandler", "Unhandled error: $error")
            val bundle = Bundle().apply {
                // error.message may be null; the bundle then holds null under this key.
                putString("unknown_error", error.message)
                putInt("error_source", errorSource)
            }
            firebaseAnalytics.logEvent(
                "service_error",
                bundle
            )
            notificationManager.showErrorNotification(NotificationErrorType.UNKNOWN)
        }
    }

    fun proceed(error: Throwable, messageListener: (message: String) -> Unit) {
        Log.e(ErrorHandler::class.java.simpleName, error.toString())
        // This is the only proceed that logs out by itself, using the immediate path (true). The
        // message is still delivered, so a 401 also yields the authorization_error text.
        if (error.isUnauthorized()) authErrorRelay.accept(true)
        messageListener(getErrorMessage(error))
    }

    /**
     * Tags passed to dialogListener; callers match on these exact strings to choose the dialog.
     */
    companion object {
        const val KEY_AUTHORIZATION_LOGOUT_DIALOG = "authorization and logout dialog"
        const val KEY_BAD_REQUEST_DIALOG = "bad request dialog"
        const val KEY_DEFAULT_DIALOG = "default dialog"
        const val KEY_CHECK_INTERNET_DIALOG = "check internet dialog"
        const val KEY_SERVER_TIMEOUT_DIALOG = "server timeout dialog"
        const val KEY_TRY_AGAIN_DIALOG = "key try again dialog"
    }
}
