/*
 * Declares one refresh callback, onRefresh, which takes no arguments.
 */
package com.calrinia.notes.ui

interface IMainActivityEventHandler {
    fun onRefresh()
}
