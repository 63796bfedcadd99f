/*
 * Asks the user to confirm a change of one BlockingObject to a BlockingType, acting as the view of
 * a ChangeAppModePresenter. newInstance stores both values in the arguments. providePresenter,
 * called through the generated binder, reads them back and binds them in a Toothpick scope, so the
 * presenter is built with them. Once the view exists, the presenter fills the texts through
 * setInitInfo, receives the two button clicks and error-dialog answers, and drives progress and
 * closing. onStart widens the dialog to 80% of the screen width once per view.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.util.Util
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.extensions.getEnum
import com.zenratec.antisocial_personal.extensions.putEnum
import com.zenratec.antisocial_personal.presentation.global.dialogs.ChangeAppModePresenter
import com.zenratec.antisocial_personal.presentation.global.dialogs.ChangeAppModeView
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog

import toothpick.Toothpick
import toothpick.config.Module

class ChangeAppModeDialog : BaseDialogFragment(), ChangeAppModeView, ErrorDialog.Listener {

    companion object {

        const val CHANGE_APP_MODE_DIALOG_TYPE = "change app mode dialog type"
        const val CHANGE_APP_MODE_DIALOG_OBJECT = "change app mode dialog object"

        /**
         * The type and object are required: providePresenter throws when the arguments lack them.
         */
        fun newInstance(blockingType: BlockingType, blockingObject: BlockingObject): ChangeAppModeDialog {
            val dialog = ChangeAppModeDialog()
            val args = Bundle()
            args.putEnum(CHANGE_APP_MODE_DIALOG_TYPE, blockingType)
            args.putParcelable(CHANGE_APP_MODE_DIALOG_OBJECT, blockingObject)
            dialog.arguments = args
            return dialog
        }

    }

    /**
     * Set by the generated PresentersBinder from providePresenter; reading it before that binding
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ChangeAppModePresenter

    fun providePresenter(): ChangeAppModePresenter {
        // Appending hashCode gives each dialog instance its own child scope name under "server
        // scope", so the bindings below are not installed into the shared parent.
        val scopeName = javaClass.canonicalName + hashCode()

        val scope = Toothpick.openScopes("server scope", scopeName)
        scope.installModules(object : Module() {
            init {
                // The blocking type is kept in the arguments by its ordinal
                val args = arguments
                // Reordering BlockingType constants changes which type a stored ordinal
                // resolves to. A missing key or null arguments throws here.
                val type = args?.getEnum<BlockingType>(CHANGE_APP_MODE_DIALOG_TYPE)
                        ?: throw NullPointerException("You must provide BlockingType as parameter")
                val blockingObject = args?.getParcelable<BlockingObject>(CHANGE_APP_MODE_DIALOG_OBJECT)
                        ?: throw NullPointerException("You must provide BlockingObject as parameter")
                bind(BlockingType::class.java).toInstance(type)
                bind(BlockingObject::class.java).toInstance(blockingObject)
            }
        })

        val presenter = scope.getInstance(ChangeAppModePresenter::class.java)
        // The scope is only needed to build the presenter, so it is closed right after getInstance
        // instead of staying open for the dialog's lifetime.
        Toothpick.closeScope(scopeName)

        return presenter
    }

    override val layoutRes: Int = R.layout.dialog_change_app_mode

    /**
     * Guards onStart so the width is set once per created view; onDestroyView resets it for the
     * next view.
     */
    private var isViewCreated = false

    private lateinit var tvTitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvSubmit: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment's own members are injected from the shared "server scope" before the base
        // onCreate runs.
        Toothpick.inject(this, Toothpick.openScope("server scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvTitle = view.findViewById(R.id.tvChangeAppModeTitle)
        tvDescription = view.findViewById(R.id.tvChangeAppModeDescription)
        tvCancel = view.findViewById(R.id.tvChangeAppModeCancel)
        tvSubmit = view.findViewById(R.id.tvChangeAppModeSubmit)

        // The clicks are only forwarded; the presenter decides what cancel and submit do.
        tvCancel.setOnClickListener { presenter.onCancelClicked() }
        tvSubmit.setOnClickListener { presenter.onSubmitClicked() }
    }

    override fun onStart() {
        super.onStart()

        // Example: a screen 1080 pixels wide gives a width of 864, and toInt truncates any
        // fraction.
        if (!isViewCreated) {
            isViewCreated = true

            // view!! and activity!! throw if onStart runs without a created view or an attached
            // activity.
            val params = view!!.layoutParams
            val size = Util.getScreenSize(activity!!)
            params.width = (size.x.toDouble() * 0.8).toInt()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        isViewCreated = false
    }

    /**
     * Writes into the views found in onViewCreated, so the presenter may call it only after that
     * point, or the lateinit fields throw.
     */
    override fun setInitInfo(title: String, description: String, cancel: String, submit: String) {
        tvTitle.text = title
        tvDescription.text = description
        tvCancel.text = cancel
        tvSubmit.text = submit
    }

    override fun showErrorDialog(dialogId: String, message: String?, data: Bundle?) {
        showErrorDialog(true, dialogId, message, data)
    }

    override fun showFullScreenProgress(show: Boolean) {
        showFullScreenProgressDialog(show)
    }

    /**
     * The dialog id and the data of the failed operation reach the presenter.
     */
    override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
        presenter.onErrorDialogSubmitClicked(dialogId, data)
    }

    override fun closeDialog() {
        // Closing is the presenter's decision, reached through this view callback.
        dismiss()
    }
}
