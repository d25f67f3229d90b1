package com.calrinia.notes.ui

/**
 * MainActivity sends the given position on to the detail or edit screen as the item ID.
 */
interface ItemClickListener {
    fun onItemClick(position: Int)
}
