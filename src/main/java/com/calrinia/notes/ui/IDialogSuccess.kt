/*
 * A callback that MainActivity implements to reload its note list.
 */
package com.calrinia.notes.ui

interface IDialogSuccess {
    fun onRemoveClick()
}
