/*
 * Note storage operations. Each call takes an already open Realm, so the caller owns that
 * instance's lifecycle and thread.
 */
package com.calrinia.notes.data

import com.calrinia.notes.model.Note

import io.realm.Realm

interface IRealmManager {
    fun getLastID(realm: Realm): Note

    fun getNote(realm: Realm, _ID: Int): Note

    fun addNote(realm: Realm, note: Note): Boolean

    fun editNote(realm: Realm, note: Note): Boolean

    fun getAllNotes(realm: Realm): List<Note>

    fun deleteNote(realm: Realm, _ID: Int): Boolean
}
