/*
 * Fills one list row: bindHolder looks up the title, description and date views, copies the note's
 * name, desc and date into them, and keeps the edit view in tvEdit for the adapter.
 */
package com.calrinia.notes.ui

import android.view.View
import android.widget.TextView
import com.calrinia.notes.R
import com.calrinia.notes.base.BaseViewHolder
import com.calrinia.notes.model.Note

class NoteViewHolder(view: View) : BaseViewHolder<Note>(view) {

    /**
     * Stays null until the first bindHolder; the adapter reads it after binding.
     */
    var tvEdit:TextView?=null

    override fun bindHolder(item: Note) {

        val itemTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val itemDesc = itemView.findViewById<TextView>(R.id.tvDesc)
        tvEdit = itemView.findViewById(R.id.tvEdit)
        val itemDate = itemView.findViewById<TextView>(R.id.tvDate)

        itemTitle.text = item.name
        itemDesc.text = item.desc
        itemDate.text = item.date

    }

}
