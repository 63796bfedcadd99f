/*
 * Defines the app's navigation destinations for the Cicerone router. Each entry extends
 * SupportAppScreen and either builds a fragment through getFragment or builds an Intent through
 * getActivityIntent, which may open an app activity, a system settings page, a vendor settings
 * page or a browser. Stateless destinations are singleton objects. Destinations that need an
 * argument are data classes holding it as a property, which the factory method reads when the
 * navigator asks for the fragment or intent. The two functions at the end turn a bottom-tab screen
 * into its screenKey string and back, so a selected tab can be stored as text and restored later.
 */
package com.zenratec.antisocial_personal

import android.annotation.TargetApi
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings as SystemSettings

import androidx.fragment.app.Fragment

import com.zenratec.antisocial_personal.entities.Manufacturer
import com.zenratec.antisocial_personal.ui.antisocial.AntiSocialFlowFragment
import com.zenratec.antisocial_personal.ui.antisocial.AntiSocialFragment
import com.zenratec.antisocial_personal.ui.antisocial.MainTabsFragment
import com.zenratec.antisocial_personal.ui.antisocial.PrefetchFragment
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.BlackListFragmentContainer
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.BlackListTabFragment
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.BlackListTabMode
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.BlockingFragmentContainer
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.EmptyBlockingFragment
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.limit.LimitBlockingFragment
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler.SchedulerBlockingFragment
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.timer.TimerBlockingFragment
import com.zenratec.antisocial_personal.ui.antisocial.tabs.chart.ChartFragment
import com.zenratec.antisocial_personal.ui.antisocial.tabs.home.HomeFragment
import com.zenratec.antisocial_personal.ui.block.BlockActivity
import com.zenratec.antisocial_personal.ui.block.BlockFragment
import com.zenratec.antisocial_personal.ui.global.ApplicationActivity
import com.zenratec.antisocial_personal.ui.registration.LaunchFragment
import com.zenratec.antisocial_personal.ui.registration.RegistrationAgeRangeFragment
import com.zenratec.antisocial_personal.ui.registration.RegistrationChooseGenderFragment
import com.zenratec.antisocial_personal.ui.registration.RegistrationFlowFragment
import com.zenratec.antisocial_personal.ui.registration.RegistrationGetStartedFragment
import com.zenratec.antisocial_personal.ui.registration.RegistrationHelpFragment
import com.zenratec.antisocial_personal.ui.registration.RegistrationUsageAccessFragment
import com.zenratec.antisocial_personal.ui.settings.SettingsFlowFragment
import com.zenratec.antisocial_personal.ui.settings.SettingsFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Groups every screen so callers write Screens.X when handing a destination to the router; the
 * object holds no state of its own.
 */
object Screens {
    object ApplicationFlow : SupportAppScreen() {
        /**
         * Both application screens delegate intent construction to ApplicationActivity, this one
         * through getStartIntent and ApplicationRestartFlow through getRestartIntent, so any
         * difference in intent flags lives in that activity.
         */
        override fun getActivityIntent(context: Context): Intent = ApplicationActivity.getStartIntent(context)
    }

    object ApplicationRestartFlow : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent = ApplicationActivity.getRestartIntent(context)
    }

    object RegistrationFlow : SupportAppScreen() {
        /**
         * Fragment screens return a new fragment instance on every getFragment call, even though
         * the screen object itself is a singleton.
         */
        override fun getFragment(): RegistrationFlowFragment = RegistrationFlowFragment()
    }

    object Launch : SupportAppScreen() {
        override fun getFragment(): LaunchFragment = LaunchFragment()
    }

    object GetStarted : SupportAppScreen() {
        override fun getFragment(): RegistrationGetStartedFragment = RegistrationGetStartedFragment()
    }

    object UsageAccess : SupportAppScreen() {
        override fun getFragment(): RegistrationUsageAccessFragment = RegistrationUsageAccessFragment()
    }

    object ChooseGender : SupportAppScreen() {
        override fun getFragment(): RegistrationChooseGenderFragment = RegistrationChooseGenderFragment()
    }

    object AgeRange : SupportAppScreen() {
        override fun getFragment(): RegistrationAgeRangeFragment = RegistrationAgeRangeFragment()
    }

    object Help : SupportAppScreen() {
        override fun getFragment(): RegistrationHelpFragment = RegistrationHelpFragment()
    }

    object UsageAccessFlow : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent = Intent(
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                SystemSettings.ACTION_SECURITY_SETTINGS
            } else {
                SystemSettings.ACTION_USAGE_ACCESS_SETTINGS
            }
        )
    }

    object OverlayPermissionFlow : SupportAppScreen() {
        /**
         * ACTION_MANAGE_OVERLAY_PERMISSION exists only from API 23. The annotation only quiets the
         * lint check and adds no runtime guard, so callers must route here only on API 23 or
         * later. The package URI names this app's own id, so the overlay page opens on this app's
         * entry.
         */
        @TargetApi(Build.VERSION_CODES.M)
        override fun getActivityIntent(context: Context): Intent = Intent(
            SystemSettings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${BuildConfig.APPLICATION_ID}")
        )
    }

    data class AntiSocialFlow(val tabKey: String? = null) : SupportAppScreen() {
        /**
         * A null tabKey is passed through to AntiSocialFlowFragment.create unchanged. Because this
         * is a data class, two AntiSocialFlow screens with the same tabKey compare equal.
         */
        override fun getFragment(): AntiSocialFlowFragment = AntiSocialFlowFragment.create(tabKey)
    }

    object AntiSocial : SupportAppScreen() {
        override fun getFragment(): Fragment = AntiSocialFragment()
    }

    object Prefetch : SupportAppScreen() {
        override fun getFragment(): PrefetchFragment = PrefetchFragment()
    }

    object AntiSocialTabs : SupportAppScreen() {
        override fun getFragment(): MainTabsFragment = MainTabsFragment()
    }

    object HomeFragmentTab : SupportAppScreen() {
        override fun getFragment(): HomeFragment = HomeFragment()
    }

    object ChartFragmentTab : SupportAppScreen() {
        override fun getFragment(): ChartFragment = ChartFragment()
    }

    object BlackListFragmentTab : SupportAppScreen() {
        /**
         * Holds the black-list tab, while the three screens below supply its inner pages.
         */
        override fun getFragment(): BlackListFragmentContainer = BlackListFragmentContainer()
    }

    object BlackListFragmentBlocked : SupportAppScreen() {
        /**
         * The blocked, available and search screens share one fragment class and differ only in
         * the BlackListTabMode passed to newInstance.
         */
        override fun getFragment(): BlackListTabFragment = BlackListTabFragment.newInstance(BlackListTabMode.BLOCKED)
    }

    object BlackListFragmentAvailable : SupportAppScreen() {
        override fun getFragment(): BlackListTabFragment = BlackListTabFragment.newInstance(BlackListTabMode.AVAILABLE)
    }

    object BlackListFragmentSearch : SupportAppScreen() {
        override fun getFragment(): BlackListTabFragment = BlackListTabFragment.newInstance(BlackListTabMode.SEARCH)
    }

    object BlockingFragmentTab : SupportAppScreen() {
        override fun getFragment(): BlockingFragmentContainer = BlockingFragmentContainer()
    }

    object SettingsFlow : SupportAppScreen() {
        override fun getFragment(): SettingsFlowFragment = SettingsFlowFragment()
    }

    object Settings : SupportAppScreen() {
        override fun getFragment(): SettingsFragment = SettingsFragment()
    }

    data class ExternalBrowserFlow(val url: String) : SupportAppScreen() {
        /**
         * Uri.parse does not validate the string, so a malformed url still produces an intent.
         * Whether it opens depends on which installed app handles ACTION_VIEW for that URI.
         */
        override fun getActivityIntent(context: Context): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    data class AutostartSettingFlow(val manufacturer: Manufacturer) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent = Intent().apply {
            // Sets an explicit component naming a vendor's own autostart settings activity. No
            // action is set, so the intent resolves only through that component.
            when (manufacturer) {
                Manufacturer.XIAOMI -> {
                    component = ComponentName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity"
                    )
                }
                // Huawei and Honor devices are sent to the same system-manager activity.
                Manufacturer.HUAWEI, Manufacturer.HONOR -> {
                    component = ComponentName(
                        "com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity"
                    )
                }
                Manufacturer.OPPO -> {
                    component = ComponentName(
                        "com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                    )
                }
                Manufacturer.VIVO -> {
                    component = ComponentName(
                        "com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                    )
                }
                // Other manufacturers get an intent without a component
                else -> {
                }
            }
        }
    }

    object StartFromBackgroundSettingXiaomiFlow : SupportAppScreen() {
        /**
         * Uses a vendor-specific action rather than a platform one and passes this app's own
         * package name in the extra, so it always targets this app's entry.
         */
        override fun getActivityIntent(context: Context): Intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            .putExtra("extra_pkgname", BuildConfig.APPLICATION_ID)
    }

    data class StartAppDetailsSettingFlow(val packageName: String) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent = Intent(SystemSettings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // Uri.fromParts builds a package: URI for any given package name, not only this app.
            // For example, an input of com.example.app yields package:com.example.app.
            val uri = Uri.fromParts("package", packageName, null)
            data = uri
        }
    }

    data class IgnoreBatteryOptimizationFlow(val packageName: String) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent = Intent().apply {
            // Unlike OverlayPermissionFlow, this screen takes the package name as a parameter and
            // builds the package: URI by string interpolation.
            action = SystemSettings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            data = Uri.parse("package:$packageName")
        }
    }

    data class Block(val packageName: String) : SupportAppScreen() {
        /**
         * Block shows the block page as a fragment in the current container. BlockFlow below
         * instead launches BlockActivity with the same package name.
         */
        override fun getFragment(): BlockFragment = BlockFragment.newInstance(packageName)
    }

    object SecuritySettingFlow : SupportAppScreen() {
        /**
         * Opens the same security settings page that UsageAccessFlow falls back to below API 23.
         */
        override fun getActivityIntent(context: Context): Intent = Intent(SystemSettings.ACTION_SECURITY_SETTINGS)
    }

    data class BlockFlow(val packageName: String) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent = BlockActivity.getStartIntent(context, packageName)
    }

    object LimitBlocking : SupportAppScreen() {
        override fun getFragment(): LimitBlockingFragment = LimitBlockingFragment()
    }

    object SchedulerBlocking : SupportAppScreen() {
        override fun getFragment(): SchedulerBlockingFragment = SchedulerBlockingFragment()
    }

    object TimerBlocking : SupportAppScreen() {
        override fun getFragment(): TimerBlockingFragment = TimerBlockingFragment()
    }


    object EmptyBlocking : SupportAppScreen() {
        override fun getFragment(): EmptyBlockingFragment = EmptyBlockingFragment()
    }

    /**
     * Returns the key that SupportAppScreen assigns to the screen. tabFromString compares against
     * these same keys, so a string saved here can be mapped back to its tab.
     */
    fun tabToString(screen: SupportAppScreen): String = screen.screenKey

    fun tabFromString(screenKey: String?): SupportAppScreen {
        // Only the chart, black-list and blocking tab keys are matched explicitly. Null, unknown
        // strings and the home tab's own key all fall through to HomeFragmentTab. For example,
        // tabFromString(tabToString(ChartFragmentTab)) returns the ChartFragmentTab singleton, and
        // tabFromString(null) returns HomeFragmentTab.
        return when (screenKey) {
            ChartFragmentTab.screenKey -> ChartFragmentTab
            BlackListFragmentTab.screenKey -> BlackListFragmentTab
            BlockingFragmentTab.screenKey -> BlockingFragmentTab
            else -> HomeFragmentTab
        }
    }
}
