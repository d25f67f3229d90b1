/*
 * Drives the notes app through its screens under Robolectric. Each test seeds notes in the default
 * realm and builds the list activity. It then follows each intent an activity starts by building
 * the next activity from that intent, since Robolectric records started activities rather than
 * launching them. Menu items are fired through the activity's shadow, and the delete dialog is
 * found by its fragment tag. Results are checked both on screen, after a pause and resume reloads
 * the list, and in the store through RealmManager.
 */
package com.calrinia.notes.ui

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.DialogFragment
import android.support.v4.view.ViewCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calrinia.notes.R
import com.calrinia.notes.data.RealmManager
import com.calrinia.notes.model.Note
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Each job run from its screen, as a user would, through the app's own activities. */
@RunWith(RobolectricTestRunner::class)
class NoteJobsTest {
    private val realmManager = RealmManager()

    /**
     * Each seeded note's description is its name plus " text", for example "Older text", which the
     * screen checks expect.
     */
    private fun store(id: Int, name: String, time: Long) =
            realmManager.addNote(Realm.getDefaultInstance(), Note(id, name, "$name text", time))

    /**
     * Names of the stored notes in getAllNotes order, newest first, so store checks don't depend
     * on what the screen shows.
     */
    private fun titles() = realmManager.getAllNotes(Realm.getDefaultInstance()).map { it.name }

    /**
     * Seeds Newer (ID 2) with a later time than Older (ID 1), so Newer is row 0. Returns the list
     * screen already created, started, resumed and visible.
     */
    private fun openList(): ActivityController<MainActivity> {
        store(1, "Older", 1_000_000_000_000)
        store(2, "Newer", 1_500_000_000_000)
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun row(activity: Activity, position: Int): View {
        // Idles the main looper first so posted work, such as a list refresh, runs before the row
        // is looked up. The non-null assertion fails the test if no holder is bound at that
        // position.
        ShadowLooper.idleMainLooper()
        return activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun text(activity: Activity, id: Int) = text(activity.window.decorView, id)

    private fun type(activity: Activity, id: Int, value: String) = activity.findViewById<TextView>(id).setText(value)

    /**
     * Reified so T's class is known at run time. nextStartedActivity also takes the intent off the
     * shadow's record, so the next call sees the following start.
     */
    private inline fun <reified T : Activity> next(from: Activity): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup()
    }

    /**
     * Idles the looper before the lookup so a pending fragment transaction can show the "remove"
     * dialog. Idles it again after the click so work posted by the click has run before the
     * checks.
     */
    private fun clickDialogButton(activity: AppCompatActivity, id: Int) {
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("remove") as DialogFragment
        dialog.view!!.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun listShowsNotesNewestFirstAndReloadsOnResume() {
        val list = openList()
        val first = row(list.get(), 0)
        assertEquals("Newer", text(first, R.id.tvTitle))
        assertEquals("Newer text", text(first, R.id.tvDesc))
        // The expected date comes from Note's own date for the same time. The regex only fixes its
        // shape as two digits, two digits and four digits.
        assertEquals(Note(time = 1_500_000_000_000).date, text(first, R.id.tvDate))
        assertTrue(text(first, R.id.tvDate).matches(Regex("\\d\\d/\\d\\d/\\d{4}")))
        assertEquals("Edit", text(first, R.id.tvEdit))
        assertEquals("Older", text(row(list.get(), 1), R.id.tvTitle))

        store(3, "Newest", 1_600_000_000_000)
        // Pausing and resuming makes the list read the store again, so a note added after it
        // opened shows at the top.
        list.pause().resume()
        assertEquals("Newest", text(row(list.get(), 0), R.id.tvTitle))
    }

    @Test
    fun headerShrinksTheAddButtonThenSwapsItForTheFab() {
        val main = openList().get()
        val appBar = main.findViewById<AppBarLayout>(R.id.app_bar)
        val coordinator = main.findViewById<CoordinatorLayout>(R.id.coordinatorLayout)
        val behavior = (appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
        val range = appBar.totalScrollRange
        val addButton = main.findViewById<View>(R.id.circleAddBtn)
        val fab = main.findViewById<View>(R.id.fabAdd)
        val list = main.findViewById<View>(R.id.recyclerView)
        fun scroll(dy: Int) {
            // The list hands the app bar its scroll up before it scrolls, and its pull down at the top.
            behavior.onNestedPreScroll(coordinator, appBar, list, 0, dy, IntArray(2), ViewCompat.TYPE_TOUCH)
            behavior.onNestedScroll(coordinator, appBar, list, 0, 0, 0, dy, ViewCompat.TYPE_TOUCH)
            // Lets 400 ms of main-looper time pass so timed or posted view changes settle before
            // the checks.
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        }

        // After 30% of the header's range, the add button is expected near 0.7 scale (1 minus
        // 0.3), while the FAB stays at scale 0 and a tap on it starts nothing.
        scroll(range * 30 / 100)
        assertEquals(0.7f, addButton.scaleX, 0.015f)
        assertEquals(0f, fab.scaleX, 0f)
        fab.performClick()
        assertNull(shadowOf(main).nextStartedActivity)

        // Scrolling the full range collapses the header: add button at 0, FAB at full size, top
        // image faded out, toolbar title faded in and an opaque white background. Only now does
        // the FAB open the create screen.
        scroll(range)
        assertEquals(0f, addButton.scaleX, 0f)
        assertEquals(1f, fab.scaleY, 0f)
        assertEquals(0f, main.findViewById<View>(R.id.imageTop).alpha, 0f)
        assertEquals(1f, main.findViewById<View>(R.id.toolbarTitle).alpha, 0f)
        assertEquals(0xFFFFFFFF.toInt(), (coordinator.background as ColorDrawable).color)
        fab.performClick()
        next<NoteCreateActivity>(main)

        // Pulling back down by the full range restores the add button and hides the FAB again.
        scroll(-range)
        assertEquals(1f, addButton.scaleX, 0f)
        assertEquals(0f, fab.scaleX, 0f)
    }

    @Test
    fun createSavesTheNoteWithTheNextIdAndRefusesEmptyFields() {
        val list = openList()
        list.get().findViewById<View>(R.id.circleAddBtn).performClick()
        val create = next<NoteCreateActivity>(list.get()).get()

        // With nothing typed, saving is refused: the screen stays open and the store still holds
        // only the two seeded notes.
        shadowOf(create).clickMenuItem(R.id.nav_create)
        assertFalse(create.isFinishing)
        assertEquals(2, titles().size)

        // A title alone, with an empty description, is enough to save.
        type(create, R.id.etTitle, "Groceries")
        shadowOf(create).clickMenuItem(R.id.nav_create)
        assertTrue(create.isFinishing)
        list.pause().resume()
        assertEquals("Groceries", text(row(list.get(), 0), R.id.tvTitle))
        // The new note got ID 3, one past the highest seeded ID 2.
        assertEquals(3, realmManager.getLastID(Realm.getDefaultInstance())._ID)

        list.get().findViewById<View>(R.id.circleAddBtn).performClick()
        val cancelled = next<NoteCreateActivity>(list.get()).get()
        shadowOf(cancelled).clickMenuItem(android.R.id.home)
        assertTrue(cancelled.isFinishing)
    }

    @Test
    fun detailShowsTheTappedNoteAndItsEdit() {
        val list = openList()
        // Row 1 is Older, the note with the earlier seeded time.
        row(list.get(), 1).performClick()
        val detailController = next<NoteDetailActivity>(list.get())
        val detail = detailController.get()
        assertEquals("Older", text(detail, R.id.tvTitle))
        assertEquals(Note(time = 1_000_000_000_000).date, text(detail, R.id.tvDate))
        assertEquals("Older text", text(detail, R.id.tvDesc))

        shadowOf(detail).clickMenuItem(R.id.nav_edit)
        val edit = next<NoteEditActivity>(detail).get()
        type(edit, R.id.etDescription, "Changed")
        shadowOf(edit).clickMenuItem(R.id.nav_save)
        // The detail screen reloads its note on resume, so the saved description shows after a
        // pause and resume.
        detailController.pause().resume()
        assertEquals("Changed", text(detail, R.id.tvDesc))
    }

    @Test
    fun editChangesTheSameNoteAndRefusesEmptyFields() {
        val list = openList()
        row(list.get(), 0).findViewById<View>(R.id.tvEdit).performClick()
        val edit = next<NoteEditActivity>(list.get()).get()
        assertEquals("Newer", text(edit, R.id.etTitle))
        assertEquals("Newer text", text(edit, R.id.etDescription))

        // With both fields emptied, the save is blocked: the screen stays and both stored names
        // are unchanged.
        type(edit, R.id.etTitle, "")
        type(edit, R.id.etDescription, "")
        shadowOf(edit).clickMenuItem(R.id.nav_save)
        assertFalse(edit.isFinishing)
        assertEquals(listOf("Newer", "Older"), titles())

        // A new title with an empty description saves, and it changes the same note in place: the
        // store still has exactly two names, in the same order.
        type(edit, R.id.etTitle, "Renamed")
        shadowOf(edit).clickMenuItem(R.id.nav_save)
        assertTrue(edit.isFinishing)
        list.pause().resume()
        assertEquals("Renamed", text(row(list.get(), 0), R.id.tvTitle))
        assertEquals(listOf("Renamed", "Older"), titles())

        row(list.get(), 1).findViewById<View>(R.id.tvEdit).performClick()
        val dropped = next<NoteEditActivity>(list.get()).get()
        type(dropped, R.id.etTitle, "Not saved")
        // Leaving by Up drops the typed title, so the store is unchanged.
        shadowOf(dropped).clickMenuItem(android.R.id.home)
        assertTrue(dropped.isFinishing)
        assertEquals(listOf("Renamed", "Older"), titles())
    }

    @Test
    fun deleteAsksFirstFromTheListAndFromTheDetail() {
        val list = openList()
        // A long press on a row opens the confirm dialog, and Cancel keeps both notes.
        row(list.get(), 0).performLongClick()
        clickDialogButton(list.get(), R.id.tvBtnCancel)
        assertEquals(listOf("Newer", "Older"), titles())

        row(list.get(), 0).performLongClick()
        // OK removes the row's note from both the store and the adapter, leaving Older alone at
        // position 0.
        clickDialogButton(list.get(), R.id.tvBtnOk)
        assertEquals(listOf("Older"), titles())
        assertEquals(1, list.get().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals("Older", text(row(list.get(), 0), R.id.tvTitle))

        row(list.get(), 0).performClick()
        val detail = next<NoteDetailActivity>(list.get()).get()
        // The detail screen asks through the same dialog; OK deletes the note and finishes the
        // screen.
        shadowOf(detail).clickMenuItem(R.id.nav_delete)
        clickDialogButton(detail, R.id.tvBtnOk)
        assertTrue(detail.isFinishing)
        assertEquals(emptyList<String>(), titles())
    }
}
