package data.local.model

import androidx.room.Entity
import com.quaranix.messenger.android.io.model.receive.ImageUrls

/** A sender who liked a target (targetType, targetId), as stored; likedAt is when the like was given. */
@Entity(tableName = "likes", primaryKeys = ["targetType", "targetId", "id"])
data class LikeEntry(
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
    val targetId: String,
    val targetType: String,
    val likedAt: Long,
)
