/*
 * Mirrors the app list into the social-apps content provider. saveApps replaces the whole table
 * with the apps that are not ignored. updateIcons changes only the icon column of rows that
 * already exist, matched by package name.
 */
package com.zenratec.antisocial_personal.model.data.storage

import android.content.ContentValues
import android.content.Context

import com.zenratec.antisocial_personal.deprecated.logic.provider.BlockerAppContract
import com.zenratec.antisocial_personal.entities.App
import com.zenratec.antisocial_personal.entities.Icon

class ContentProviderDelegate(private val context: Context) {

    fun saveApps(apps: List<App>) {
        val contentResolver = context.contentResolver
        // A null selection deletes every row first, so the table afterwards holds exactly the
        // given list. An empty or fully ignored list leaves it empty.
        contentResolver.delete(BlockerAppContract.SocialAppsContract.CONTENT_URI, null, null)

        apps
                .filter { !it.isIgnored }
                .forEach {
                    val values = ContentValues()
                    values.put("app_package_name", it.packageName)
                    values.put("icon", it.icon)
                    values.put("is_block_app", it.isBlocked)
                    values.put("app_name", it.appName)
                    contentResolver.insert(BlockerAppContract.SocialAppsContract.CONTENT_URI, values)
                }
    }

    fun updateIcons(icons: List<Icon>) {
        icons.forEach {
            val values = ContentValues()
            values.put("icon", it.icon)
            // A package name with no matching row creates nothing; the update simply affects zero
            // rows.
            context.contentResolver.update(BlockerAppContract.SocialAppsContract.CONTENT_URI, values, "app_package_name=?", arrayOf(it.packageName))
        }
    }

}
