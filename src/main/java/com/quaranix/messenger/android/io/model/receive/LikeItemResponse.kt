/*
 * Turns one received like into a LikeEntry row, copying the sender's fields and filling in missing
 * ones: an empty string for id, slug and typeName, zero for created and modified, false for
 * active, and ImageUrls(null, null) for the images.
 */
package com.quaranix.messenger.android.io.model.receive

import data.local.model.LikeEntry

/**
 * One like: who liked which target, and when.
 */
data class LikeItemResponse(
    val targetId: String,
    val targetType: String,
    val sender: SenderItemResponse,
    val created: Long,
) {
    fun toLike() = LikeEntry(
        sender.id ?: "",
        sender.slug ?: "",
        sender.created ?: 0,
        sender.modified ?: 0,
        sender.displayName,
        sender.firstName,
        sender.lastName,
        sender.active ?: false,
        sender.imageUrls ?: ImageUrls(null, null),
        sender.typeName ?: "",
        sender.properties,
        targetId,
        targetType,
        created,
    )
}
