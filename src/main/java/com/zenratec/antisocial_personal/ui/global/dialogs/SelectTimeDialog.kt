/*
 * Shows a dialog with two wheels for choosing hours (0–23) and minutes (0–59), and passes the
 * chosen pair to the parent fragment through Listener on submit. onCreate resolves the listener,
 * and onViewCreated wires the wheels and buttons, then fills the wheels. onChanged keeps submit
 * disabled while both wheels sit at zero. onStart resizes the dialog width once per created view,
 * and onDestroyView resets the flag that tracks this.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import android.os.Bundle
import android.view.View
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.OnWheelChangedListener
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.WheelView
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.adapters.WheelPickerAdapter
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment
import kotlinx.android.synthetic.main.dialog_select_time.*

class SelectTimeDialog : BaseDialogFragment(), OnWheelChangedListener {

    override val layoutRes: Int = R.layout.dialog_select_time

    private var isViewCreated = false

    private lateinit var listener: Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog must be shown as a child of a fragment that implements Listener, or this cast
        // throws.
        listener = parentFragment as Listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    override fun onStart() {
        super.onStart()
        // This guard applies the width change once per view rather than on every restart.
        if (!isViewCreated) {
            isViewCreated = true
            activity?.let { activity ->
                view?.layoutParams?.width = getScreenWidth(activity, 0.8)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wvSelectTimeHours.addChangingListener(this)
        wvSelectTimeMinutes.addChangingListener(this)
        tvSelectTimeCancel.setOnClickListener {
            dismiss()
        }
        tvSelectTimeSubmit.setOnClickListener {
            // Item indexes equal the chosen values, because fillWheel labels wheel item i as i.
            listener.onSelectTimeDialogSubmit(wvSelectTimeHours.currentItem, wvSelectTimeMinutes.currentItem)
            dismiss()
        }
        fillWheel(wvSelectTimeHours, 24)
        fillWheel(wvSelectTimeMinutes, 60)
    }

    override fun onChanged(wheel: WheelView, oldValue: Int, newValue: Int) {
        tvSelectTimeSubmit?.let {
            // For example, 00:00 disables submit, while 00:05 or 01:00 enables it.
            it.isEnabled = (wvSelectTimeHours.currentItem != 0) || (wvSelectTimeMinutes.currentItem != 0)
        }
    }


    private fun fillWheel(view: WheelView, count: Int) {
        view.visibleItems = 3
        val list = mutableListOf<String>()
        for (i in 0 until count) {
            // Single digits are padded, so 7 becomes "07" and 12 stays "12".
            list.add("${if (i < 10) "0" else ""}$i")
        }
        view.viewAdapter = WheelPickerAdapter(activity, list, R.layout.item_wheel_set_time)
    }

    interface Listener {
        fun onSelectTimeDialogSubmit(hours: Int, minutes: Int)
    }

}
