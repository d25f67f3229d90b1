/*
 * A Realm-stored note keyed by _ID. Its date property turns the millisecond time field into
 * month/day/year text each time it is read.
 */
package com.calrinia.notes.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date

data class Note(@PrimaryKey var _ID: Int = 0,
                var name: String = "",
                var desc: String = "",
                var time: Long = 0) : RealmObject() {

    val date: String
        get() {
            val sdf = SimpleDateFormat("MM/dd/yyyy")
            return sdf.format(Date(time))
        }

}
