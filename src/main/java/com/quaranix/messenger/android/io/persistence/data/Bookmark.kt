package com.quaranix.messenger.android.io.persistence.data

/** A link of a bookmarking widget. */
data class Bookmark(val title: String, val url: String)
