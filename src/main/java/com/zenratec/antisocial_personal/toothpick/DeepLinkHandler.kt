/*
 * Reads the TAB_POSITION extra of a launch intent to decide whether a deep-link flow applies, and
 * builds that flow's screen from it.
 */
package com.zenratec.antisocial_personal.toothpick

import android.content.Intent
import com.zenratec.antisocial_personal.Screens

class DeepLinkHandler(private val intent: Intent?) {

    val isDeepLinkFlow: Boolean
        get() = intent == null || intent.getIntExtra("TAB_POSITION", 0) != 0

    fun createDeepLinkFlow(): Screens.DeepLinkAntiSocialFlow {
        val deepLinkPage = intent!!.getIntExtra("TAB_POSITION", 0)
        return Screens.DeepLinkAntiSocialFlow(deepLinkPage)
    }
}
