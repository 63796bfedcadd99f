package com.zenratec.antisocial_personal.ui.auth

import android.os.Bundle

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.presentation.auth.sync.LaunchPresenter
import com.zenratec.antisocial_personal.presentation.auth.sync.LaunchView
import com.zenratec.antisocial_personal.toothpick.DeepLinkHandler
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener

import g.a.b_2 as Module
import g.j as Toothpick

class LaunchFragment : BaseFragment(), LaunchView,
        ErrorDialog.OnPositiveButtonClickListener,
        FragmentBackButtonListener {

    lateinit var presenter: LaunchPresenter

    override val layoutRes: Int = R.layout.fragment_launch

    fun providePresenter(): LaunchPresenter {
        // Short-lived child scope so the presenter gets the activity intent
        val name = this::class.java.canonicalName + hashCode()
        val childScope = Toothpick.h("auth scope", name)
        childScope.a(object : Module() {
            init {
                // activity may be null here, and then DeepLinkHandler receives a null intent.
                val activity = this@LaunchFragment.activity
                bind(DeepLinkHandler::class.java).bj(DeepLinkHandler(activity?.intent))
            }
        })

        // Resolved inside the child scope, so the DeepLinkHandler binding above is visible to the
        // presenter.
        val presenterId = childScope.getInstance(LaunchPresenter::class.java)

        // Runs only after the lookup, once the presenter already holds its dependencies.
        Toothpick.bi(name)

        return presenterId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter does not come from this scope directly: providePresenter builds its own
        // child scope under "auth scope".
        Toothpick.inject(this, Toothpick.bh("auth scope"))
        super.onCreate(savedInstanceState)
    }

    override fun showErrorDialog(dialogId: String, message: String?) {
        showErrorDialog(true, dialogId, message)
    }

    override fun onErrorDialogPositiveButtonClick(dialogId: String, message: String?) {
        presenter.onErrorDialogClicked(dialogId)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
