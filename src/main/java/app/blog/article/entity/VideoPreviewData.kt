/*
 * Room row caching one video widget's thumbnail, keyed by widget id; EMPTY is a shared
 * no-thumbnail value compared by data-class equality.
 */
package app.blog.article.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The preview of a video widget's link: its thumbnail.
 */
@Entity(tableName = "video_previews")
data class VideoPreviewData(@PrimaryKey val widgetId: String, val thumbnailUrl: String?) {
    companion object {
        /** No preview, for a link the backend has none for. */
        val EMPTY = VideoPreviewData("", null)
    }
}
