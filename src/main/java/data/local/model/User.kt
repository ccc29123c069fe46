package data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A user known locally. */
@Entity(tableName = "users")
data class User(
    @PrimaryKey val id: String,
    val slug: String?,
    val displayName: String?,
    val firstName: String?,
    val lastName: String?,
    val avatarUrl: String?,
    val coverUrl: String?,
    val type: String,
    val properties: Map<String, String>?,
)
