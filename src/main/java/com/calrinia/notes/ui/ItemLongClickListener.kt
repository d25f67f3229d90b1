package com.calrinia.notes.ui

/**
 * MainActivity opens the remove dialog for the given note ID.
 */
interface ItemLongClickListener {
    fun onItemLongClick(noteId: Int)
}
