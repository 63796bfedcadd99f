/*
 * Holds package-name fragments that Util matches case-insensitively as substrings, so one entry
 * can cover many packages.
 */
package com.zenratec.antisocial_personal.util

class Constant {

  companion object {
    val ignoringPackages = arrayOf(
      "provider",
      "engine",
      "com.zenratec.antisocial_personal",
      "goscreenlock",
      "com.google.android.gms",
      "antisocial",
      "googlequicksearchbox",
      "android.process"
    )

    /**
     * Any package whose name contains one of these counts as blocked by default, e.g.
     * "com.facebook.katana" via "facebook".
     */
    val defaultBlockingPackages = arrayOf(
      "facebook",
      "twitter",
      "instagram",
      "snapchat",
      "youtube",
      "apps.plus",
      "pinterest",
      "viber",
      "mms",
      "mail",
      "message",
      "talk",
      "skype",
      "android.gm",
      "pinterest",
      "ru.ok.android",
      "tumblr",
      "vkontakte",
      "waapp"
    )
  }
}
