// Stand-in for Cicerone's Cicerone (ru.terrakok.cicerone, not served): a router and its holder.
package ru.terrakok.cicerone

class Cicerone<T : BaseRouter> private constructor(val router: T) {

    val navigatorHolder: NavigatorHolder
        get() = router.commandBuffer

    companion object {
        @JvmStatic
        fun create(): Cicerone<Router> = Cicerone(Router())

        @JvmStatic
        fun <T : BaseRouter> create(customRouter: T): Cicerone<T> = Cicerone(customRouter)
    }
}
