package com.quaranix.messenger.android.io.persistence.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse

/** A comment on an item (itemId, targetType), as the backend last sent it. */
@Entity(tableName = "comments")
data class Comment(
    @PrimaryKey val id: String,
    val itemId: String,
    val targetType: String,
    val author: SenderItemResponse?,
    val text: String?,
    val created: Long,
    val permissions: PermissionsResponse?,
    val likes: LikeCountResponse?,
)
