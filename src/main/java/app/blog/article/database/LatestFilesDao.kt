/*
 * One stored LatestFiles per widget, replaced whole when saved again; a widget with no row reads
 * as null.
 */
package app.blog.article.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.blog.article.entity.LatestFiles

@Dao
interface LatestFilesDao {
    @Query("SELECT * FROM latest_files WHERE widgetId = :widgetId")
    suspend fun getLatestFiles(widgetId: String): LatestFiles?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(latestFiles: LatestFiles)
}
