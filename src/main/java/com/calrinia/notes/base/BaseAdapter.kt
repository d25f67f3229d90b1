/*
 * Generic RecyclerView adapter that holds the item list and reports its size; subclasses create
 * and bind the holders.
 */
package com.calrinia.notes.base

import android.support.v7.widget.RecyclerView

import java.util.ArrayList

/**
 * Base adapter class.
 */
abstract class BaseAdapter<T : Any, VH : BaseViewHolder<T>> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    private var mItemList: List<T> = ArrayList()

    fun setData(list: List<T>) {
        // Keeps the caller's list reference and rebinds every row, with no per-item change
        // animations.
        mItemList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mItemList.size
    }

    fun getList(): List<T> {
        return mItemList
    }
}
