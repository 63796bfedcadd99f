/*
 * Lets the user pick one entry of the day_array string resource on a wheel and reports the wheel's
 * current item to the parent fragment. onViewCreated fills the wheel through WheelPickerAdapter
 * and wires the buttons; the parent is cast to Listener in onCreate and the width is set once per
 * created view in onStart.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.WheelView
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.adapters.WheelPickerAdapter
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment

class SelectDayDialog : BaseDialogFragment() {

    interface Listener {
        fun onSelectDayDialogSubmit(position: Int)
    }

    override val layoutRes: Int = R.layout.dialog_select_day

    private lateinit var listener: Listener

    private var isViewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws unless the parent fragment implements Listener.
        listener = parentFragment as Listener
    }


    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    override fun onStart() {
        super.onStart()
        if (!isViewCreated) {
            isViewCreated = true
            activity?.let {
                view?.layoutParams?.width = getScreenWidth(it, 0.8)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tvSelectDayCancel).setOnClickListener {
            // Cancel closes without calling the listener.
            dismiss()
        }

        view.findViewById<TextView>(R.id.tvSelectDaySubmit).setOnClickListener {
            // currentItem is read only when submit is clicked, after the adapter below has been
            // set, so setting the adapter after wiring the listeners does not matter.
            listener.onSelectDayDialogSubmit(view.findViewById<WheelView>(R.id.wvSelectDay).currentItem)
            dismiss()
        }

        view.findViewById<WheelView>(R.id.wvSelectDay).also { wheelView ->
            val days = wheelView.resources.getStringArray(R.array.day_array)
            wheelView.setViewAdapter(
                WheelPickerAdapter(
                    wheelView.context,
                    days.toList(),
                    R.layout.item_wheel
                )
            )
        }
    }


}
