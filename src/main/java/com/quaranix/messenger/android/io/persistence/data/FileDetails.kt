package com.quaranix.messenger.android.io.persistence.data

import androidx.room.Entity
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse

/**
 * A stored file or folder of a sender's documents; authorName is set where a list shows authors.
 */
@Entity(tableName = "file_details", primaryKeys = ["id", "senderId"])
data class FileDetails(
    val id: String,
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
    val permissions: PermissionsResponse?,
    val subscribedForNotifications: Boolean,
    var authorName: String?,
)
