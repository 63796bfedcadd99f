/*
 * A dialog that asks for an email address and works through SetEmailPresenter. In
 * providePresenter, the dialog type stored in the arguments by newInstance is bound in a
 * short-lived Toothpick child scope, so the presenter can be built from it. The presenter pushes
 * its texts, errors and progress to the view through setInitInfo, setError and
 * showFullScreenProgress. The dialog forwards OK, Cancel and error-dialog confirmations back to
 * the presenter. The parent fragment must implement SetEmailDialogListener, which is called only
 * when closeDialog reports a submit.
 */
package com.zenratec.antisocial_personal.ui.settings.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.extensions.putEnum
import com.zenratec.antisocial_personal.presentation.settings.dialogs.SetEmailPresenter
import com.zenratec.antisocial_personal.presentation.settings.dialogs.SetEmailView
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog

import toothpick.Toothpick
import toothpick.config.Module

class SetEmailDialog : BaseDialogFragment(), SetEmailView, ErrorDialog.Listener {

  private var isViewCreated = false

  private lateinit var onSetEmailDialogListener: SetEmailDialogListener

  private lateinit var tvTitle: TextView
  private lateinit var tvDescription: TextView
  private lateinit var etEmail: EditText
  private lateinit var tvOk: TextView
  private lateinit var tvCancel: TextView

  override val layoutRes: Int = R.layout.dialog_email_set

  fun providePresenter(): SetEmailPresenter {
    // Each dialog instance gets its own child scope under the dialog's scope, named by class name
    // plus hashCode, so two open dialogs never share bindings.
    val scope = Toothpick.openScopes(this.scope.name, this::class.java.canonicalName + hashCode())

    // The stored int is read as an ordinal: a stored 1 picks SetEmailDialogType.values()[1]. If
    // the key is missing, presenter creation throws a NullPointerException.
    scope.installModules(object : Module() {
      init {
        arguments
          ?.takeIf { it.containsKey(KEY_DATA_EMAIL_DIALOG_TYPE) }
          ?.let { SetEmailDialogType.values()[it.getInt(KEY_DATA_EMAIL_DIALOG_TYPE)] }
          ?.let { bind(SetEmailDialogType::class.java).toInstance(it) }
        ?: throw NullPointerException("You must provide SetEmailDialogType as parameter")
      }
    })
    // The child scope is closed once the presenter is obtained, so its name is not reused by a
    // later call.
    return scope.getInstance(SetEmailPresenter::class.java).also {
      Toothpick.closeScope(this::class.java.canonicalName + hashCode())
    }
  }

  lateinit var presenter: SetEmailPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, in the scope named by parentScopeName.
    Toothpick.inject(this, Toothpick.openScope(parentScopeName))
    super.onCreate(savedInstanceState)
    // This throws if the parent fragment is missing or does not implement SetEmailDialogListener,
    // so the dialog must be shown from such a fragment.
    onSetEmailDialogListener = parentFragment as SetEmailDialog.SetEmailDialogListener
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    tvTitle = view.findViewById(R.id.tv_email_set_title)
    tvDescription = view.findViewById(R.id.tv_email_set_description)
    etEmail = view.findViewById(R.id.et_email)
    tvOk = view.findViewById(R.id.tv_email_ok)
    tvCancel = view.findViewById(R.id.tv_email_cancel)

    // The text goes to the presenter exactly as typed. Any complaint comes back through setError.
    tvOk.setOnClickListener { presenter.onSubmitClicked(etEmail.text.toString()) }
    tvCancel.setOnClickListener { presenter.onCancelClicked() }

    // This keeps the keyboard open for as long as the dialog window is showing.
    dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
  }

  override fun onStart() {
    super.onStart()
    // With this guard the width is set once per created view. onDestroyView clears the flag, so a
    // recreated view is resized again.
    if (!isViewCreated) {
      isViewCreated = true
      activity?.let {
        view?.layoutParams?.apply { width = getScreenWidth(it, 0.9) }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    isViewCreated = false
  }

  override fun setInitInfo(title: String, description: String, hint: String) {
    tvTitle.text = title
    tvDescription.text = description
    etEmail.hint = hint
  }

  override fun showFullScreenProgress(show: Boolean) {
    showFullScreenProgressDialog(show)
  }

  /**
   * The parent listener is notified only on submit. Cancel paths close the dialog silently.
   */
  override fun closeDialog(isSubmitted: Boolean) {
    if (isSubmitted) {
      onSetEmailDialogListener.onSetEmailSubmit()
    }

    // The keyboard is hidden before dismiss because the state is set to always visible, which
    // could leave it open.
    activity?.let {
      (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(etEmail.windowToken, 0)
      }
    dismiss()
  }

  override fun setError(error: String) {
    etEmail.error = error
  }

  override fun showErrorDialog(dialogId: String, message: String?, data: Bundle?) {
    showErrorDialog(true, dialogId, message, data)
  }

  override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
    presenter.onErrorDialogSubmitClicked(dialogId, data)
  }

  companion object {

    private const val KEY_DATA_EMAIL_DIALOG_TYPE = "set email dialog type data key"

    /**
     * The dialog should be created through this method, because providePresenter throws if the
     * type argument is absent.
     */
    fun newInstance(dialogType: SetEmailDialogType): SetEmailDialog {
      val dialog = SetEmailDialog()
      dialog.arguments = Bundle().apply { putEnum(KEY_DATA_EMAIL_DIALOG_TYPE, dialogType) }
      return dialog
    }
  }

  interface SetEmailDialogListener {
    fun onSetEmailSubmit()
  }
}
