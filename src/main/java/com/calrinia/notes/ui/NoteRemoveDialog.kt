/*
 * Asks for confirmation and deletes one note by id. newInstance stores the id in the fragment
 * arguments, and onAttach casts the host context to IDialogSuccess, so a host that does not
 * implement it fails with ClassCastException. onViewCreated reads the id, wires Cancel to dismiss
 * and OK to RealmManager.deleteNote; on success it notifies the host and then dismisses.
 */
package com.calrinia.notes.ui

import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calrinia.notes.R
import com.calrinia.notes.data.RealmManager
import io.realm.Realm

class NoteRemoveDialog : DialogFragment() {

    private var mBtnCancel: TextView? = null
    private var mBtnOk: TextView? = null
    private var realm: Realm = Realm.getDefaultInstance()
    private var mEventHandler: IDialogSuccess? = null
    private var realmManager = RealmManager()

    companion object {
        // Used only by newInstance and onViewCreated to pass the id through the arguments bundle.
        private var KEY_ITEM_ID = "KEY_ITEM_ID"

        // Keeping the id in arguments lets the fragment manager restore it when it recreates the
        // dialog.
        fun newInstance(_id: Int): NoteRemoveDialog {

            val args = Bundle()
            args.putInt(KEY_ITEM_ID, _id)
            val fragment = NoteRemoveDialog()
            fragment.arguments = args

            return fragment

        }
    }


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity receives onRemoveClick after a successful delete.
        this.mEventHandler = context as IDialogSuccess
    }





    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_remove_item, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val id = arguments.getInt(KEY_ITEM_ID)

        this.mBtnOk = view?.findViewById(R.id.tvBtnOk)
        this.mBtnCancel = view?.findViewById(R.id.tvBtnCancel)

        mBtnCancel?.setOnClickListener {
            dismiss()
        }
        mBtnOk?.setOnClickListener {
            val isDelete = realmManager.deleteNote(realm,id)
            // When deleteNote returns false, the dialog stays open and the host is not told.
            if(isDelete) {
                mEventHandler?.onRemoveClick()
                dismiss()
            }
        }
    }


}
