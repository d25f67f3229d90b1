/*
 * Realm-backed note storage. Each write opens its own transaction and reports success as a
 * Boolean, returning false on any exception instead of throwing. Reads query the Note table by
 * "_ID", or sort it by "time" for the list. Callers are expected to use getLastID to derive the ID
 * for a new note before calling addNote.
 */
package com.calrinia.notes.data

import com.calrinia.notes.model.Note

import io.realm.Realm
import io.realm.Sort

class RealmManager : IRealmManager {

    override fun editNote(realm: Realm, note: Note): Boolean {
        return try {
            realm.beginTransaction()
            realm.copyToRealm(note)
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun getLastID(realm: Realm): Note {
        return try {
            // Takes the note with the highest _ID. An empty result throws here.
            realm.where<Note>(Note::class.java).findAllSorted("_ID", Sort.ASCENDING).last()
        } catch (e: Exception) {
            // On an empty table, this returns a placeholder with _ID 0, so a caller adding 1
            // starts at ID 1.
            Note(0, "", "")
        }
    }

    override fun deleteNote(realm: Realm, _ID: Int): Boolean {
        return try {
            realm.beginTransaction()
            // When no note has this ID, findFirst yields null and the next call throws, which
            // makes the method return false.
            var currentNote = realm.where<Note>(Note::class.java).equalTo("_ID", _ID).findFirst()
            currentNote.removeFromRealm()
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun getNote(realm: Realm, _ID: Int): Note {
        return realm.where<Note>(Note::class.java).equalTo("_ID", _ID).findFirst()
    }

    override fun addNote(realm: Realm, note: Note): Boolean {
        return try {
            realm.beginTransaction()
            // Inserts the note, or overwrites the stored note with the same primary key.
            realm.copyToRealmOrUpdate(note)
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun getAllNotes(realm: Realm): List<Note> {
        // Newest notes come first, ordered by the "time" field.
        return realm.where<Note>(Note::class.java).findAllSorted("time", Sort.DESCENDING)
    }
}
