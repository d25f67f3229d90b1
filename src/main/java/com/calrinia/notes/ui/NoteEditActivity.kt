/*
 * Edits the title and description of one stored note. onCreate reads the id from the intent, loads
 * the note through RealmManager and fills the two fields. The save item copies the field text into
 * the Realm-managed note inside a write transaction, then passes it to RealmManager.editNote and
 * closes only when that returns true.
 */
package com.calrinia.notes.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import com.calrinia.notes.R
import com.calrinia.notes.customView.UnderLineTextView
import com.calrinia.notes.data.RealmManager
import com.calrinia.notes.model.Note
import io.realm.Realm

class NoteEditActivity : AppCompatActivity() {

    private var mTitle: EditText? = null
    private var mDesc: UnderLineTextView? = null
    private lateinit var mNote: Note
    private val realmManager = RealmManager()
    private val realm: Realm = Realm.getDefaultInstance()


    companion object {
        var KEY_ITEM_ID = "KEY_ITEM_ID"
            // The private setter keeps the key fixed for callers such as NoteDetailActivity.
            private set
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note_edit)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle("")

        val _id = intent.getIntExtra(KEY_ITEM_ID,-1)

        // Negative ids, including the -1 default when the extra is absent, ask the activity to
        // close.
        if(_id<0){
            finish()
        }


        mNote = realmManager.getNote(realm,_id)


        mTitle = findViewById(R.id.etTitle)
        mDesc = findViewById(R.id.etDescription)

        mTitle?.setText(mNote.name)
        mDesc?.setText(mNote.desc)



    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_menu_edit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Home behaves like Back, so text not yet saved is dropped.
            android.R.id.home -> onBackPressed()
            R.id.nav_save -> saveNote()
        }
        return true
    }

    private fun saveNote(){
        // Saving is skipped only when both fields are empty; with one field filled, the empty one
        // is stored as an empty string.
        if(mTitle?.text.isNullOrEmpty() && mDesc?.text.isNullOrEmpty())
            return
        // Fields of a Realm-managed object may only change inside a write transaction, so begin
        // and commit bracket the two assignments.
        realm.beginTransaction()
        mNote.name = mTitle?.text.toString()
        mNote.desc = mDesc?.text.toString()
        realm.commitTransaction()
        // A false result keeps the user on this screen with the text still in the fields.
        val isSave = realmManager.editNote(realm,mNote)
        if(isSave){
            finish()
        }
    }

}
