package com.quaranix.messenger.android.io.persistence.data

/**
 * The author a news article was first written by, when another sender published it.
 */
data class NewsOriginalAuthor(val id: String?, val displayName: String?)
