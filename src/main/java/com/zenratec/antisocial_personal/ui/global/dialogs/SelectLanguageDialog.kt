/*
 * Shows a bottom sheet listing language names and reports the tapped row's position to the parent
 * fragment. newInstance stores the list in the fragment arguments, onCreate reads it back and
 * takes the parent as Listener, and onViewCreated binds it to a RecyclerView. Taps come back from
 * LanguagesListAdapter through recyclerViewListClicked, which notifies the listener and dismisses.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.ui.global.LanguagesListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList

class SelectLanguageDialog : BottomSheetDialogFragment(), LanguagesListAdapter.RecyclerViewClickListener {

    interface Listener {
        fun onLanguageSelect(position: Int)
    }

    companion object {
        private const val KEY_DATA_LANGUAGES = "languages data key"

        /**
         * Keeping the list in arguments lets it be restored when the system recreates the
         * fragment.
         */
        fun newInstance(languages: ArrayList<String>) = SelectLanguageDialog().apply {
            arguments = Bundle().apply {
                putStringArrayList(KEY_DATA_LANGUAGES, languages)
            }
        }
    }

    private lateinit var languages: ArrayList<String>
    private lateinit var listener: Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException when the arguments or the list under the key are
        // missing; an empty list passes.
        languages = (arguments ?: throw IllegalArgumentException("Provide Languages as args."))
            .getStringArrayList(KEY_DATA_LANGUAGES)
            ?: throw IllegalArgumentException("Provide Languages as not empty list.")
        // Throws unless the parent fragment implements Listener.
        listener = parentFragment as Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_select_language, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        requireView().findViewById<RecyclerView>(R.id.rvLanguageList).run {
            layoutManager = LinearLayoutManager(context)
            LanguagesListAdapter(this@SelectLanguageDialog, languages).also {
                adapter = it
            }
        }
    }

    override fun recyclerViewListClicked(v: View?, position: Int) {
        // The view argument is not used; only the position reaches the listener.
        selectLanguage(position)
    }

    private fun selectLanguage(position: Int) {
        listener.onLanguageSelect(position)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
