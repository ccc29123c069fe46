package com.quaranix.messenger.android.util

import androidx.fragment.app.Fragment
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A paged list adapter of a fragment's list. */
abstract class BasePagedListAdapter<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>, fragment: Fragment) :
    PagedListAdapter<T, VH>(diffCallback)
