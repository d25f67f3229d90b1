/*
 * Lets the user type a title and a description and saves them as a new Note through RealmManager.
 * It uses its own default Realm instance. The save menu item calls saveNote, and the activity
 * closes only if addNote reports success. The home button closes it without saving.
 */
package com.calrinia.notes.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

import com.calrinia.notes.R
import com.calrinia.notes.data.RealmManager
import com.calrinia.notes.model.Note

import io.realm.Realm

class NoteCreateActivity : AppCompatActivity() {
    private var realmManager = RealmManager()
    private var realm = Realm.getDefaultInstance()
    private var mTitle: EditText? = null
    private var mDesc: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note_create)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = ""
        mTitle = findViewById(R.id.etTitle)
        mDesc = findViewById(R.id.etDescription)

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_menu_create, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val itemId = item?.itemId
        if (itemId == R.id.nav_create) {
            saveNote()
        } else if (itemId == android.R.id.home) {
            finish()
        }

        // Returns true for every menu item, including ones it does not handle.
        return true
    }

    private fun saveNote() {
        // These nested checks return early only when the title and the description are both empty.
        // Either one on its own is enough to save.
        if (mTitle?.text.isNullOrEmpty())
            if (mDesc?.text.isNullOrEmpty())
                return
        // The new ID is the _ID of the note from getLastID plus one. For example, 7 gives 8.
        val id = realmManager.getLastID(realm)._ID + 1
        // The timestamp is in epoch milliseconds, which Note.date later formats.
        val note = Note(id, mTitle?.text.toString(), mDesc?.text.toString(), System.currentTimeMillis())
        val isSave = realmManager.addNote(realm, note)
        // If addNote returns false, the screen stays open with the entered text.
        if(isSave){
            finish()
        }
    }

}
