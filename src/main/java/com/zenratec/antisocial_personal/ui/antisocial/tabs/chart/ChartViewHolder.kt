/*
 * Fills one progress-bar row from an AppStatistic and picks the text by its concrete subtype.
 * Launch statistics show an open count and hide the status line. Usage statistics show the status
 * line and a formatted time spent. Both show the app name, the icon loaded through Glide with a
 * default placeholder, and a progress value from the percent.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.chart

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.util.Util
import com.zenratec.antisocial_personal.entities.AppLaunchesStatistic
import com.zenratec.antisocial_personal.entities.AppStatistic
import com.zenratec.antisocial_personal.entities.AppUsageStatistic
import com.zenratec.antisocial_personal.extensions.visible

import kotlinx.android.synthetic.main.item_with_progress_bar.view.*

class ChartViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: AppStatistic) {
        // Subtypes other than the two handled here leave the row's views exactly as a previous
        // bind left them.
        when(item) {
            is AppLaunchesStatistic -> {
                view.tvAppName.text = item.appName
                Glide.with(view.ivAppIcon)
                    .load(item.icon)
                    .apply(RequestOptions.placeholderOf(R.drawable.default_app))
                    .into(view.ivAppIcon)

                // toInt truncates toward zero, so a percent of 42.9 sets the progress to 42.
                view.upbUsage.progress = item.percent.toInt()
                view.tvOpensTitle.text =
                    view.tvOpensTitle.context.getString(R.string.application_open, item.launchedTimes)
                // Rows are recycled, so each branch must set this view's visibility explicitly.
                // Otherwise a row last used for usage data would keep showing its status.
                view.tvAppStatusTitle.visible(false)
            }
            is AppUsageStatistic -> {
                view.tvAppName.text = item.appName
                Glide.with(view.ivAppIcon)
                    .load(item.icon)
                    .apply(RequestOptions.placeholderOf(R.drawable.default_app))
                    .into(view.ivAppIcon)

                view.upbUsage.progress = item.percent.toInt()
                view.tvAppStatusTitle.visible(true)
                view.tvAppStatusTitle.text = item.usageStatus
                // Util.convertMillisecondsInString turns the usage in milliseconds into text,
                // which is placed into the spend_time_with_placeholder string.
                view.tvOpensTitle.text = view.tvOpensTitle.context.getString(R.string.spend_time_with_placeholder,
                    Util.convertMillisecondsInString(view.tvOpensTitle.context, item.usage))
            }
        }
    }
}
