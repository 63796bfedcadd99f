// Stand-in for Cicerone's NavigatorHolder (ru.terrakok.cicerone, not served): written from the app's calls.
package ru.terrakok.cicerone

/** Where a host sets its navigator while it can navigate, and removes it when it can't. */
interface NavigatorHolder {
    fun setNavigator(navigator: Navigator)
    fun removeNavigator()
}
