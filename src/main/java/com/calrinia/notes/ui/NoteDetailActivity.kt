/*
 * Shows one stored note read-only. onCreate reads the note id from the intent, loads the note
 * through RealmManager from this activity's own Realm instance, binds the three views and calls
 * updateUI; onResume loads and binds again. The toolbar menu either opens NoteEditActivity for the
 * same _ID or shows NoteRemoveDialog, which calls back through IDialogSuccess.onRemoveClick after
 * deleting so this screen closes.
 */
package com.calrinia.notes.ui

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.method.ScrollingMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import com.calrinia.notes.R
import com.calrinia.notes.customView.UnderLineTextView
import com.calrinia.notes.data.RealmManager
import com.calrinia.notes.model.Note
import io.realm.Realm

class NoteDetailActivity : AppCompatActivity(),IDialogSuccess {

    /**
     * Assigned in onCreate before the first updateUI and replaced on each onResume; reading it
     * earlier throws.
     */
    private lateinit var note: Note
    private val realmManager = RealmManager()
    private val realm: Realm = Realm.getDefaultInstance()
    private var mTitle: TextView? = null
    private var mDesc: UnderLineTextView? = null
    private lateinit var tvDate:TextView
    private var noteId: Int? = null

    companion object {
        /**
         * Intent extra key for the note id; it holds the same string as NoteEditActivity's key.
         */
        var KEY_ITEM_ID = "KEY_ITEM_ID"
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so noteId is always set here. Reloading on
        // each return shows changes saved in NoteEditActivity.
        if (noteId!! > -1) {
            note = realmManager.getNote(realm,noteId!!)
            updateUI()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note_detail)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle("")


        // An intent without the extra yields -1, which the onResume check skips; an extra of 5
        // loads note 5.
        noteId = intent.getIntExtra(KEY_ITEM_ID, -1)
        note = realmManager.getNote(realm,noteId!!)
        mTitle = findViewById(R.id.tvTitle)
        mDesc = findViewById(R.id.tvDesc)
        tvDate = findViewById(R.id.tvDate)

        // Lets a long description scroll inside its own view.
        mDesc?.movementMethod = ScrollingMovementMethod()

        updateUI()
    }

    /**
     * Needs note and every view assigned, so it is only called after the findViewById calls in
     * onCreate.
     */
    private fun updateUI() {
        mTitle?.text = note.name
        mDesc?.text = note.desc
        tvDate.text = note.date
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_menu_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> finish()
            R.id.nav_edit -> {
                val intent = Intent(this, NoteEditActivity::class.java)
                // The edit screen reads the id under its own key and closes for negative ids.
                intent.putExtra(NoteEditActivity.KEY_ITEM_ID, note._ID)
                startActivity(intent)
            }
            R.id.nav_delete -> {
                val fm = supportFragmentManager
                // The dialog deletes by this id, then calls onRemoveClick here, because it casts
                // its host to IDialogSuccess in onAttach.
                NoteRemoveDialog.newInstance(note._ID).show(fm, "remove")
            }
        }
        // Returning true reports every item as handled, including ids not matched above.
        return true
    }


    /**
     * Reached only after a delete reports success, so the deleted note is no longer displayed.
     */
    override fun onRemoveClick() {
        finish()
    }

}
