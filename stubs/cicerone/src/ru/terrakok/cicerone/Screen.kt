// Stand-in for Cicerone's Screen (ru.terrakok.cicerone, not served): written from the app's calls.
package ru.terrakok.cicerone

/**
 * A navigation target. Screens of the same class share a key, which BackTo and the fragment back
 * stack go by.
 */
abstract class Screen {
    open val screenKey: String = javaClass.name
}
