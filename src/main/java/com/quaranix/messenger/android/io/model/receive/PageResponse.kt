package com.quaranix.messenger.android.io.model.receive

/**
 * A page of the page feed.
 */
data class PageResponse(val id: String)
