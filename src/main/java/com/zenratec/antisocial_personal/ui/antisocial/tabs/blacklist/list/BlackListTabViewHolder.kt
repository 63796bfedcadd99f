/*
 * Fills one row from an App. Glide loads the icon and shows a default image until it arrives, and
 * the name is set. The block control is styled by whether the app is blocked. A blocked app shows
 * the unblock label in coral along with its block date. An unblocked app shows the block label in
 * periwinkle blue along with its formatted spent time. The control is disabled whenever the
 * adapter's flag says so.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.list

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.util.Util
import com.zenratec.antisocial_personal.entities.App

import kotlinx.android.synthetic.main.item_black_list_tab.view.*

import java.text.DateFormat
import java.util.Date

class BlackListTabViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(app: App, dateFormat: DateFormat, isDisabled: Boolean) {
        view.run {
            Glide.with(ivBlackListTabIcon)
                .load(app.icon)
                .apply(RequestOptions.placeholderOf(R.drawable.default_app))
                .into(ivBlackListTabIcon)

            tvBlackListTabName.text = app.appName

            ivBlackListTabBlock.isSelected = app.blocked
            // The control's selected state always follows blocked, but it can only be pressed
            // while the adapter's disabled flag is false.
            ivBlackListTabBlock.isEnabled = !isDisabled

            if (app.blocked) {
                ivBlackListTabBlock.setText(R.string.unblock_first_big)
                ivBlackListTabBlock.setTextColor(ContextCompat.getColor(
                    this@BlackListTabViewHolder.view.context, R.color.coral
                ))
                // blockUpdate is read as milliseconds since the epoch and printed with the pattern
                // the caller supplies.
                tvBlackListTabTime.text = dateFormat.format(Date(app.blockUpdate))
            } else {
                ivBlackListTabBlock.setText(R.string.block_first_big)
                ivBlackListTabBlock.setTextColor(ContextCompat.getColor(
                    this@BlackListTabViewHolder.view.context, R.color.periwinkle_blue
                ))
                tvBlackListTabTime.text = tvBlackListTabTime.context
                    .getString(
                        R.string.spend_time_with_placeholder,
                        Util.convertMillisecondsInString(tvBlackListTabTime.context, app.spentTime)
                    )
            }
        }
    }
}
