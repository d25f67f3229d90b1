package com.calrinia.notes.ui

/**
 * MainActivity sends the given note ID on to the detail or edit screen.
 */
interface ItemClickListener {
    fun onItemClick(noteId: Int)
}
