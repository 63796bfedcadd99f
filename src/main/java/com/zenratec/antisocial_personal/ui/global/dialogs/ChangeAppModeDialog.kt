package com.zenratec.antisocial_personal.ui.global.dialogs

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.util.Util
import com.zenratec.antisocial_personal.extensions.putEnum
import com.zenratec.antisocial_personal.presentation.global.dialogs.ChangeAppModePresenter
import com.zenratec.antisocial_personal.presentation.global.dialogs.ChangeAppModeView
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog

import g.a.b_2
import g.j

class ChangeAppModeDialog : BaseDialogFragment(), ChangeAppModeView, ErrorDialog.OnPositiveButtonClickListener {

    companion object {

        const val CHANGE_APP_MODE_DIALOG_TYPE = "change app mode dialog type"

        /**
         * The type is required: providePresenter throws when the arguments lack it.
         */
        fun newInstance(type: ChangeAppModeType): ChangeAppModeDialog {
            val dialog = ChangeAppModeDialog()
            val args = Bundle()
            args.putEnum(CHANGE_APP_MODE_DIALOG_TYPE, type)
            dialog.arguments = args
            return dialog
        }

    }

    lateinit var presenter: ChangeAppModePresenter

    fun providePresenter(): ChangeAppModePresenter {
        // Class name plus hashCode gives each live dialog instance a different scope name.
        val scopeName = javaClass.canonicalName + hashCode()

        val scope = j.h("server scope", scopeName)
        scope.a(object : b_2() {
            init {
                // The dialog type is kept in the arguments by its ordinal
                val args = arguments
                // Reordering ChangeAppModeType constants changes which type a stored ordinal
                // resolves to. A missing key or null arguments throws here.
                val type = (if (args != null && args.containsKey(CHANGE_APP_MODE_DIALOG_TYPE))
                    ChangeAppModeType.values()[args.getInt(CHANGE_APP_MODE_DIALOG_TYPE)] else null)
                        ?: throw NullPointerException("You must provide ChangeAppModeType as parameter")
                bind(ChangeAppModeType::class.java).bj(type)
            }
        })

        val presenter = scope.getInstance(ChangeAppModePresenter::class.java)
        j.bi(scopeName)

        return presenter
    }

    override val layoutRes: Int = R.layout.dialog_change_app_mode

    private var isViewCreated = false

    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvSubmit: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are set before the base class's
        // onCreate runs.
        j.inject(this, j.bh("server scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are bound here, so setInitInfo must not be called earlier or the lateinit fields
        // throw.
        ivIcon = view.findViewById(R.id.iv_change_app_mode_icon)
        tvTitle = view.findViewById(R.id.tv_change_app_mode_title)
        tvDescription = view.findViewById(R.id.tv_change_app_mode_description)
        tvCancel = view.findViewById(R.id.tv_change_app_mode_cancel)
        tvSubmit = view.findViewById(R.id.tv_change_app_mode_submit)

        tvCancel.setOnClickListener { presenter.onCancelClicked() }
        tvSubmit.setOnClickListener { presenter.onSubmitClicked() }
    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the dialog becomes visible again, so the width is set once per
        // created view. onDestroyView clears the flag so a recreated view is sized again.
        if (!isViewCreated) {
            isViewCreated = true

            val params = view!!.layoutParams
            val size = Util.getScreenSize(activity!!)
            // Width is 80% of the screen width, e.g. 1080 px gives 864 px.
            params.width = (size.x.toDouble() * 0.8).toInt()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        isViewCreated = false
    }

    override fun setInitInfo(icon: Drawable?, title: String, description: String, cancel: String, submit: String) {
        ivIcon.setImageDrawable(icon)
        tvTitle.text = title
        tvDescription.text = description
        tvCancel.text = cancel
        tvSubmit.text = submit
    }

    override fun showErrorDialog(dialogId: String, message: String?) {
        showErrorDialog(true, dialogId, message)
    }

    override fun showFullScreenProgress(show: Boolean) {
        showFullScreenProgressDialog(show)
    }

    /**
     * Only the dialog id reaches the presenter; the message is dropped.
     */
    override fun onErrorDialogPositiveButtonClick(dialogId: String, message: String?) {
        presenter.onErrorDialogClicked(dialogId)
    }

    override fun closeDialog() {
        dismiss()
    }
}
