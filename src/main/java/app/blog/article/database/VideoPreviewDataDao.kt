/*
 * Caches one video preview per widget. Reading returns null when none is stored, and saving again
 * replaces the row it clashes with.
 */
package app.blog.article.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.blog.article.entity.VideoPreviewData

@Dao
interface VideoPreviewDataDao {
    @Query("SELECT * FROM video_previews WHERE widgetId = :widgetId")
    suspend fun getVideoPreviewData(widgetId: String): VideoPreviewData?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(data: VideoPreviewData)
}
