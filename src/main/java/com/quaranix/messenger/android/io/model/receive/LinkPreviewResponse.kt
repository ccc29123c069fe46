package com.quaranix.messenger.android.io.model.receive

/**
 * Preview of a link, such as a video's thumbnail.
 */
data class LinkPreviewResponse(val thumbnailUrl: String?)
