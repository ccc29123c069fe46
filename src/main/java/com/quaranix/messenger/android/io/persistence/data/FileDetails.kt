package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse

/**
 * A file or folder of a files app, as the app keeps it; authorName is the author's display name
 * where the app shows authors.
 */
data class FileDetails(
    val id: String,
    val senderId: String?,
    val name: String?,
    val displayName: String?,
    val created: Long,
    val modified: Long,
    val typeName: String?,
    val contentType: String?,
    val description: String?,
    val length: Long?,
    val folder: Boolean?,
    val parentId: String?,
    val appRoot: Boolean?,
    val subscriptionToken: String?,
    val likeCountResponse: LikeCountResponse?,
    val commentCount: Int?,
    val permissions: PermissionsResponse?,
    val subscribedForNotifications: Boolean,
    var authorName: String?,
)
