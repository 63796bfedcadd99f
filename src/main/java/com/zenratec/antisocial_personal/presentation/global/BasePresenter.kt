package com.zenratec.antisocial_personal.presentation.global

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

/**
 * Keeps the presenter's subscriptions and disposes them when the presenter is destroyed.
 */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    private val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    protected fun connect(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    // Named apart on the JVM from connect(Disposable), which has the same signature there
    @JvmName("connectSelf")
    protected fun Disposable.connect() {
        compositeDisposable.add(this)
    }
}
