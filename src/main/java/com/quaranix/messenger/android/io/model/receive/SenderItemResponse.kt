package com.quaranix.messenger.android.io.model.receive

/**
 * A sender (user, page, ...) as the backend names it in likes and comments.
 */
data class SenderItemResponse(
    val id: String? = null,
    val slug: String? = null,
    val displayName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val active: Boolean? = null,
    val typeName: String? = null,
    val created: Long? = null,
    val modified: Long? = null,
    val imageUrls: ImageUrls? = null,
    val properties: Map<String, String>? = null,
)
