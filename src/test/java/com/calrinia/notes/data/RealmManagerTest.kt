/*
 * Checks RealmManager's rules on IDs, order, deleting and replacing against the default realm
 * under Robolectric. Each test writes notes through addNote on one realm handle kept in a field,
 * then reads them back through the same manager.
 */
package com.calrinia.notes.data

import com.calrinia.notes.model.Note
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules in RealmManager that the screens rest on, in the realm that App configures. */
@RunWith(RobolectricTestRunner::class)
class RealmManagerTest {
    private val realm = Realm.getDefaultInstance()
    private val realmManager = RealmManager()

    @Test
    fun emptyStoreGivesLastIdZero() {
        assertEquals(0, realmManager.getLastID(realm)._ID)
    }

    @Test
    fun lastIdStaysTheHighestAfterAnOlderNoteIsDeleted() {
        realmManager.addNote(realm, Note(1, "first", "", 10))
        realmManager.addNote(realm, Note(2, "second", "", 20))
        realmManager.addNote(realm, Note(3, "third", "", 30))
        realmManager.deleteNote(realm, 1)
        // With IDs 1, 2 and 3 stored and 1 deleted, the last ID is 3, not 2, so it is the highest
        // stored ID rather than a count.
        assertEquals(3, realmManager.getLastID(realm)._ID)
    }

    @Test
    fun allNotesAreNewestFirst() {
        realmManager.addNote(realm, Note(1, "middle", "", 20))
        realmManager.addNote(realm, Note(2, "newest", "", 30))
        realmManager.addNote(realm, Note(3, "oldest", "", 10))
        // Saved with last values 20, 30, 10 and read back as 30, 20, 10, so the order follows that
        // value, highest first, not the order of saving.
        assertEquals(listOf("newest", "middle", "oldest"), realmManager.getAllNotes(realm).map { it.name })
    }

    @Test
    fun deletingAnIdThatIsNotStoredReportsFalseAndDeletesNothing() {
        realmManager.addNote(realm, Note(1, "kept", "", 10))
        assertFalse(realmManager.deleteNote(realm, 2))
        assertEquals(listOf("kept"), realmManager.getAllNotes(realm).map { it.name })
    }

    @Test
    fun addingANoteWhoseIdIsStoredReplacesIt() {
        realmManager.addNote(realm, Note(1, "first", "", 10))
        realmManager.addNote(realm, Note(1, "second", "", 20))
        assertEquals(listOf("second"), realmManager.getAllNotes(realm).map { it.name })
        assertEquals("second", realmManager.getNote(realm, 1).name)
    }
}
