package com.quaranix.messenger.android.io.model.receive

/**
 * The share through which a feed item reached the timeline.
 */
data class ShareResponse(val id: String?, val author: SenderItemResponse?, val created: Long?)
