package com.calrinia.notes.ui

/**
 * MainActivity opens the remove dialog, passing the position as the note ID.
 */
interface ItemLongClickListener {
    fun onItemLongClick(position: Int)
}
