/*
 * Binds Note items from BaseAdapter's list into NoteViewHolder rows inflated from note_list_item.
 * On each bind it attaches handlers that pass the note's _ID to optional listeners: the edit view
 * to editItemClick, a tap on the row to itemClickListener and a long press to
 * itemLongClickListener.
 */
package com.calrinia.notes.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calrinia.notes.R
import com.calrinia.notes.base.BaseAdapter
import com.calrinia.notes.base.BaseViewHolder
import com.calrinia.notes.model.Note

class NoteListAdapter : BaseAdapter<Note, NoteViewHolder>() {

    var itemClickListener:ItemClickListener?= null
    var itemLongClickListener:ItemLongClickListener?=null
    var editItemClick: ItemClickListener?=null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<Note> {
        var v = LayoutInflater.from(parent?.context).inflate(R.layout.note_list_item, parent, false)

        return NoteViewHolder(v)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Note>?, position: Int) {
        holder?.bindHolder(getList()[position])
        // The cast holds because onCreateViewHolder only creates NoteViewHolder; it comes after
        // bindHolder because tvEdit is assigned there.
        val viewHolder = holder as NoteViewHolder

        viewHolder.tvEdit?.setOnClickListener {
            // The item is looked up at click time by the position captured when the row was bound.
            editItemClick?.onItemClick(getList()[position]._ID)
        }

        // Row handlers are attached only if a listener is set when the row binds; a listener set
        // later reaches only rows bound after that.
        itemClickListener?.let {
            viewHolder.itemView.setOnClickListener{
                itemClickListener?.onItemClick(getList()[position]._ID)
            }
        }
        itemLongClickListener?.let {
            viewHolder.itemView.setOnLongClickListener {
                itemLongClickListener?.onItemLongClick(getList()[position]._ID)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        }
    }
}
