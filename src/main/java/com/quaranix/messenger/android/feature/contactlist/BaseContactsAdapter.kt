package com.quaranix.messenger.android.feature.contactlist

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.recycler.DiffItemCallback
import com.quaranix.messenger.android.io.persistence.data.Contact

/** A paged list of contacts. */
abstract class BaseContactsAdapter : PagedListAdapter<Contact, RecyclerView.ViewHolder>(object : DiffItemCallback<Contact>() {})
