package app.blog.article.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Where a feed item stands on a timeline: the sender whose timeline shows it and whether it is pinned.
 */
@Entity(tableName = "timeline_info")
data class TimelineInfo(@PrimaryKey val itemId: String, val senderId: String?, val sticky: Boolean)
