/*
 * Two launch checks. When offline, the launch fragment stays and the check internet dialog
 * appears. When online, the launch request completes, the registration wizard opens, and a token
 * is stored.
 */
package com.zenratec.antisocial_personal

import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.registration.LaunchFragment
import com.zenratec.antisocial_personal.ui.registration.RegistrationGetStartedFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Test
import toothpick.Toothpick

class StartTest : AppTest() {

    @Test
    fun startsOnLaunchAndShowsTheCheckInternetDialogOffline() {
        goOffline()
        val activity = launch().get()
        waitUntil { activity.find<ErrorDialog>() != null }
        assertNotNull(activity.find<LaunchFragment>())
        assertEquals("check internet dialog", activity.find<ErrorDialog>()!!.tag)
    }

    @Test
    fun launchRequestReachesTheServerAndTheTokenIsKept() {
        val activity = launch().get()
        waitUntil { activity.find<RegistrationGetStartedFragment>() != null }
        // A token in the app scope's Prefs shows that the server's launch answer was saved.
        assertNotNull(Toothpick.openScope("app scope").getInstance(Prefs::class.java).token)
    }
}
