/*
 * Lists language names from a fixed list, one row each, in list order. A tap on a row reports the
 * tapped view and its current position to the listener, and the owner maps the position back to
 * its language.
 */
package com.zenratec.antisocial_personal.ui.global

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenratec.antisocial_personal.R

/**
 * One row per language name; a tap reports the row's position to the listener.
 */
class LanguagesListAdapter(
    private val listener: RecyclerViewClickListener,
    private val languages: List<String>
) : RecyclerView.Adapter<LanguagesListAdapter.ViewHolder>() {

    interface RecyclerViewClickListener {
        fun recyclerViewListClicked(v: View?, position: Int)
    }

    /**
     * The list is never changed here, so the count stays as given.
     */
    override fun getItemCount(): Int = languages.size

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvLanguage.text = languages[position]
        // The position is read at click time, so it follows any moves. It can be
        // RecyclerView.NO_POSITION if the holder no longer has an adapter position.
        holder.itemView.setOnClickListener { listener.recyclerViewListClicked(it, holder.adapterPosition) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The lookup runs once per holder, and later binds reuse the view.
         */
        val tvLanguage: TextView = view.findViewById(R.id.tv_language_name)
    }
}
