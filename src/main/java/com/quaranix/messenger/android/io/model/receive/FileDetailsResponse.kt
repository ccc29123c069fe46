package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.squareup.moshi.Json

/**
 * A file or folder; parent is the folder that holds it.
 */
data class FileDetailsResponse(
    val id: String,
    val parent: FileDetailsResponse?,
    val senderId: String? = null,
    val name: String? = null,
    val displayName: String? = null,
    val created: Long = 0,
    val modified: Long = 0,
    val typeName: String? = null,
    val contentType: String? = null,
    val description: String? = null,
    val length: Long? = null,
    val folder: Boolean? = null,
    val parentId: String? = null,
    val appRoot: Boolean? = null,
    val subscriptionToken: String? = null,
    val likeCountResponse: LikeCountResponse? = null,
    val commentCount: Int? = null,
    @Json(name = "_permissions") val permissions: PermissionsResponse? = null,
    val subscribedForNotifications: Boolean = false,
) {
    fun toFileDetails() = FileDetails(
        id, senderId, name, displayName, created, modified, typeName, contentType, description, length, folder, parentId,
        appRoot, subscriptionToken, likeCountResponse, commentCount, permissions, subscribedForNotifications, null
    )
}
