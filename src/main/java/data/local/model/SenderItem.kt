package data.local.model

import com.quaranix.messenger.android.io.model.receive.ImageUrls

/** A sender (user, page, ...) handed to a sender click. */
data class SenderItem(
    val id: String,
    val slug: String,
    val createdAt: Long,
    val updatedAt: Long,
    val displayName: String?,
    val firstName: String?,
    val lastName: String?,
    val active: Boolean,
    val imageUrls: ImageUrls,
    val type: String,
    val properties: Map<String, String>?,
)
