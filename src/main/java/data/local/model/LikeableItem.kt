package data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The stored like count of a likeable item (a comment, a file), under the item's key. */
@Entity(tableName = "likeable_items")
data class LikeableItem(@PrimaryKey val itemKey: String, val count: Int?, val likedBySender: Boolean?)
