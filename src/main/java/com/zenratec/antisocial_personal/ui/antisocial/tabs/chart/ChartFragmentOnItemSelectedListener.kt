/*
 * Turns a selection in an adapter view into a callback with the chosen position.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.chart

import android.view.View
import android.widget.AdapterView

class ChartFragmentOnItemSelectedListener(private val callback: (Int) -> Unit) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        callback(position)
    }

    /**
     * Clearing the selection does nothing, so the callback only ever gets real positions.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
