/*
 * Shows every note in a list under a collapsing app bar and routes the user to the other screens.
 * A tap opens NoteDetailActivity, a tap through editItemClick opens NoteEditActivity, and a long
 * tap opens NoteRemoveDialog. The list is loaded from RealmManager with one Realm instance. It
 * reloads in onCreate, in onResume and in onRemoveClick. As the app bar collapses, onOffsetChanged
 * works out a percentage that fades the header, the background and the title. It also swaps the
 * circular add button for the floating one once the percentage passes 50.
 */
package com.calrinia.notes.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.calrinia.notes.R
import com.calrinia.notes.data.RealmManager

import de.hdodenhof.circleimageview.CircleImageView

import io.realm.Realm

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

class MainActivity : AppCompatActivity(), AppBarLayout.OnOffsetChangedListener, ItemClickListener, ItemLongClickListener, IDialogSuccess {


    private var mRecycler: RecyclerView? = null
    private var mAdapter: NoteListAdapter? = null
    private var toolbarTitle: TextView? = null
    private var imageTop: ImageView? = null
    private var mAddButton: CircleImageView? = null
    private var fabAdd: FloatingActionButton? = null
    private var mCoordinator: CoordinatorLayout? = null
    private var rvContainer: RelativeLayout? = null
    /**
     * True while the circular button is the add control on show. It lets each swap animation start
     * once per crossing of the threshold, not on every offset callback.
     */
    private var mIsButtonShow = true
    /**
     * May read 0 if the app bar has not been laid out yet, so onOffsetChanged reads it again in
     * that case.
     */
    private var mMaxScrollSize: Int? = null
    private var realmManager = RealmManager()
    /**
     * A single Realm instance held for the life of the activity and passed to every getAllNotes
     * call.
     */
    private val realm = Realm.getDefaultInstance()


    override fun onItemClick(noteId: Int) {
        val intent = Intent(this, NoteDetailActivity::class.java)
        // The adapter passes the note's _ID, which the detail screen receives as its item ID.
        intent.putExtra(NoteDetailActivity.KEY_ITEM_ID, noteId)
        startActivity(intent)
    }

    override fun onItemLongClick(noteId: Int) {
        showRemoveDialog(noteId)
    }

    /**
     * Kept apart from this activity's own onItemClick, so the adapter can send edit taps to
     * NoteEditActivity while plain taps go to the detail screen.
     */
    private var editItemClick = object: ItemClickListener{
        override fun onItemClick(noteId: Int) {
            val intent = Intent(this@MainActivity, NoteEditActivity::class.java)
            intent.putExtra(NoteEditActivity.KEY_ITEM_ID, noteId)
            this@MainActivity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note_list)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val appBar = findViewById<AppBarLayout>(R.id.app_bar)
        toolbarTitle = findViewById(R.id.toolbarTitle)
        mAddButton = findViewById(R.id.circleAddBtn)
        imageTop = findViewById(R.id.imageTop)
        mCoordinator = findViewById(R.id.coordinatorLayout)
        mRecycler = findViewById(R.id.recyclerView)
        fabAdd = findViewById(R.id.fabAdd)
        rvContainer = findViewById(R.id.rvContainer)
        // Side padding is 3.7% of the screen width. For example, 1080 px gives 39.96, which toInt
        // cuts to 39 px.
        val padd = displayMetrics.widthPixels * 3.7 / 100
        rvContainer?.setPadding(padd.toInt(), 0, padd.toInt(), 0)
        toolbarTitle?.setPadding(padd.toInt(), 0, 0, 0)
        appBar.addOnOffsetChangedListener(this@MainActivity)
        mMaxScrollSize = appBar.totalScrollRange
        // The floating button starts at zero scale and stays hidden until the bar collapses past
        // the threshold.
        fabAdd?.scaleX = 0f
        fabAdd?.scaleY = 0f
        mRecycler?.layoutManager = LinearLayoutManager(this)
        mAdapter = NoteListAdapter()
        mAdapter?.itemClickListener = this
        mAdapter?.itemLongClickListener = this
        mAdapter?.editItemClick = editItemClick
        mRecycler?.adapter = mAdapter
        mAdapter?.setData(realmManager.getAllNotes(realm))

        mAddButton?.setOnClickListener {
            // A tap is ignored only when the button's scale is exactly zero.
            if (mAddButton!!.scaleX > 0) {
                openCreateActivity()
            }
        }
        fabAdd?.setOnClickListener {
            if (fabAdd!!.scaleX > 0) {
                openCreateActivity()
            }
        }


    }



    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if(mMaxScrollSize == 0){
            mMaxScrollSize = appBarLayout?.totalScrollRange
        }
        // Integer percentage of collapse. For example, an offset of -150 with a range of 300 gives
        // 50.
        val percentage = (Math.abs(verticalOffset) * 100) / mMaxScrollSize!!
        // The alpha runs from 100 down to 0 on the 0–255 scale, so the grey never goes past about
        // 40% opacity. At 40% collapse the alpha is 60.
        val color = Color.argb(100 - percentage, 172, 172, 172)
        if (percentage > 98) {
            mCoordinator?.setBackgroundColor(Color.parseColor("#ffffff"))
        }else{
            mCoordinator?.setBackgroundColor(color)
        }
        imageTop?.alpha = (100 - percentage).toFloat() / 100
        // Top padding shrinks from 100 px to 0 px as the bar collapses.
        mRecycler?.setPadding(0, 100 - percentage, 0, 0)
        toolbarTitle?.alpha = percentage.toFloat() / 100

        // Up to the threshold, the button scale follows the collapse directly. At 30% it is 0.7.
        if (percentage <= PERCENTAGE_TO_ANIMATE_BUTTON) {
            mAddButton?.scaleX = (100f - percentage) / 100
            mAddButton?.scaleY = (100f - percentage) / 100
        }
        // Past 50%, the circular button shrinks away and the floating button grows in.
        if (percentage > PERCENTAGE_TO_ANIMATE_BUTTON && mIsButtonShow) {
            mIsButtonShow = false
            mAddButton?.animate()?.scaleX(0f)?.scaleY(0f)?.setDuration(200)?.start()
            fabAdd?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(300)?.start()
        }
        // Back below the threshold, only the floating button is animated out. The circular button
        // is scaled again by the direct assignment above.
        if (percentage <= PERCENTAGE_TO_ANIMATE_BUTTON && !mIsButtonShow) {
            mIsButtonShow = true
            fabAdd?.animate()?.scaleX(0f)?.scaleY(0f)?.setDuration(300)?.start()
        }
    }

    companion object {
        private var PERCENTAGE_TO_ANIMATE_BUTTON = 50
    }

    override fun onResume() {
        super.onResume()
        // Reloads whenever the activity comes back to the front, for example after
        // NoteCreateActivity finishes.
        mAdapter?.setData(realmManager.getAllNotes(realm))
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the context so Calligraphy can apply its fonts to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    private fun showRemoveDialog(_id: Int) {
        val fm = supportFragmentManager
        val drf = NoteRemoveDialog.newInstance(_id)
        drf.show(fm, "remove")
    }

    override fun onRemoveClick() {
        mAdapter?.setData(realmManager.getAllNotes(realm))
    }

    private fun openCreateActivity() {
        val intent = Intent(this, NoteCreateActivity::class.java)
        startActivity(intent)
    }
}
