/*
 * Lets the user pick a language from a wheel and reports the chosen index to the parent fragment.
 * newInstance packs the list and the starting index into the fragment arguments. onCreate reads
 * them back and looks up the listener. onViewCreated then loads the wheel, so the list exists
 * before it is used. Set reports the wheel's current position and closes; Cancel only closes.
 */
package com.zenratec.antisocial_personal.ui.settings.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.WheelView
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.adapters.WheelPickerAdapter
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment
import toothpick.Toothpick

class SelectLanguageDialog : BaseDialogFragment() {

    companion object {
        private const val KEY_DATA_LANGUAGES = "languages data key"
        private const val KEY_DATA_CURRENT_LANGUAGE_INDEX = "current language data key"

        /**
         * Values go into the arguments Bundle rather than fields, so a fragment the system
         * recreates still has them.
         */
        fun newInstance(languages: ArrayList<String>, currentLanguageIndex: Int): SelectLanguageDialog {
            val dialog = SelectLanguageDialog()

            val args = Bundle()
            args.putStringArrayList(KEY_DATA_LANGUAGES, languages)
            args.putInt(KEY_DATA_CURRENT_LANGUAGE_INDEX, currentLanguageIndex)
            dialog.arguments = args

            return dialog
        }
    }

    override val layoutRes: Int = R.layout.dialog_select_language

    private lateinit var tvSet: TextView
    private lateinit var tvCancel: TextView

    private lateinit var wvLanguages: WheelView

    private lateinit var languages: ArrayList<String>

    /**
     * The 0 is only a default; onCreate always replaces it from the arguments or throws.
     */
    private var currentLanguageIndex: Int = 0

    private lateinit var onSelectLanguageListener: SelectLanguageListener

    override fun onCreate(savedInstanceState: Bundle?) {
        Toothpick.inject(this, Toothpick.openScope(parentScopeName))
        super.onCreate(savedInstanceState)
        val args = this.arguments

        if (args != null) {
            // A Bundle without the language list fails here with a NullPointerException.
            languages = args.getStringArrayList(KEY_DATA_LANGUAGES)!!
            currentLanguageIndex = args.getInt(KEY_DATA_CURRENT_LANGUAGE_INDEX)
            // The parent fragment must implement SelectLanguageListener, or this cast throws.
            onSelectLanguageListener = parentFragment as SelectLanguageListener
        } else
            throw IllegalArgumentException("Provide Languages as args.")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvSet = view.findViewById(R.id.tv_set)
        tvCancel = view.findViewById(R.id.tv_cancel)

        wvLanguages = view.findViewById(R.id.wv_language)

        // currentItem is a position in the same languages list given to newInstance, so the
        // listener receives an index into that list.
        tvSet.setOnClickListener { selectLanguage(wvLanguages.currentItem) }
        // Cancel dismisses without calling the listener, so the parent hears nothing.
        tvCancel.setOnClickListener { dismiss() }

        setDialogValues()
    }

    private var isViewCreated = false

    override fun onStart() {
        super.onStart()
        if (!isViewCreated) {
            isViewCreated = true
            activity?.let {
                // The fraction 0.75 gives 75% of the screen width, applied once per created view.
                view?.layoutParams?.width = getScreenWidth(it, 0.75)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    /**
     * Example: with languages [a, b, c, d] and index 2, the wheel shows three rows and opens on c.
     */
    private fun setDialogValues() {
        val adapter = WheelPickerAdapter(activity, languages, R.layout.item_wheel)
        this.wvLanguages.viewAdapter = adapter
        wvLanguages.visibleItems = 3
        wvLanguages.currentItem = currentLanguageIndex
    }

    /**
     * The listener is called before dismiss, while the dialog is still attached.
     */
    private fun selectLanguage(selectedLanguageIndex: Int){
        onSelectLanguageListener.onLanguageSelected(selectedLanguageIndex)
        dismiss()
    }

    interface SelectLanguageListener{
        fun onLanguageSelected(selectedLanguageIndex: Int)
    }
}
