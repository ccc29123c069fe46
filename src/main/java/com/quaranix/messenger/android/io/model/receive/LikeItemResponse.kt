package com.quaranix.messenger.android.io.model.receive

/**
 * One like: who liked which target, and when.
 */
data class LikeItemResponse(
    val targetId: String,
    val targetType: String,
    val sender: SenderItemResponse,
    val created: Long,
)
