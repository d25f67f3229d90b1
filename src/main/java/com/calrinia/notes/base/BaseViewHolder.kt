/*
 * View holder contract: each subclass fills its views from one item in bindHolder.
 */
package com.calrinia.notes.base

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Base view holder class.
 */
abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bindHolder(item: T)
}
