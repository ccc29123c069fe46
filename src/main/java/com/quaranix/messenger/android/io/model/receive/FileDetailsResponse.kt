/*
 * A file or folder as fetched, turned into the stored FileDetails by toFileDetails.
 * subscribedForNotifications is the only field with a default, false when it is not given.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.FileDetails

/**
 * A file or folder; parent is the folder that holds it.
 */
data class FileDetailsResponse(
    val id: String,
    val parent: FileDetailsResponse?,
    val senderId: String,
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
    val _permissions: PermissionsResponse?,
    val subscribedForNotifications: Boolean = false,
) {
    /**
     * Copies the fields in FileDetails' constructor order; the nested parent is dropped with only
     * parentId kept, and the last argument is null.
     */
    fun toFileDetails() = FileDetails(
        id, senderId, name, displayName, created, modified, typeName, contentType, description, length, folder,
        parentId, appRoot, subscriptionToken, likeCountResponse, commentCount, _permissions, subscribedForNotifications, null
    )
}
