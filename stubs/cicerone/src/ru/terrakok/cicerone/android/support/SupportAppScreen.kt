// Stand-in for Cicerone's SupportAppScreen (ru.terrakok.cicerone.android.support, not served).
package ru.terrakok.cicerone.android.support

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.Screen

/** A screen shown either as a fragment or as an activity started by an intent. */
abstract class SupportAppScreen : Screen() {
    open fun getFragment(): Fragment? = null

    open fun getActivityIntent(context: Context): Intent? = null
}
