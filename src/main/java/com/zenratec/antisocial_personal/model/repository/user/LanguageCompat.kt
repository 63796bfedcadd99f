package com.zenratec.antisocial_personal.model.repository.user

import android.content.Context
import android.content.res.Resources

import com.zenratec.antisocial_personal.deprecated.util.LocaleHelper
import com.zenratec.antisocial_personal.model.data.storage.Prefs

import toothpick.Toothpick

class LanguageCompat private constructor() {

    companion object {

        /**
         * Sets the given language when a token is stored.
         * Without a token the language follows the device: Russian if the device locale
         * contains "ru", English in all other cases.
         */
        fun setLanguageApp(context: Context, language: String) {
            // The token is read from "app scope" on every call. A stored empty token counts as no
            // token.
            val token = Toothpick.openScope("app scope").getInstance(Prefs::class.java).token

            if (token.isNullOrEmpty()) {
                // contains() matches anywhere in the locale string, e.g. "ru_RU" selects "ru".
                // With no token, the language argument is ignored.
                val deviceLocale = Resources.getSystem().configuration.locale.toString()
                val setLocaleTo = if (deviceLocale.contains("ru")) {
                    "ru"
                } else {
                    "en"
                }

                LocaleHelper.setLocale(context, setLocaleTo)
            } else {
                LocaleHelper.setLocale(context, language)
            }
        }
    }
}
