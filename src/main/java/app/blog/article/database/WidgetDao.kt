/*
 * Room DAO for a parent's widgets, which are written as a list, read back in stored order and
 * cleared per parent.
 */
package app.blog.article.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.blog.article.entity.WidgetEntity

@Dao
interface WidgetDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(widgets: List<WidgetEntity>)

    /** The parent's widgets in the order they were stored. */
    @Query("SELECT * FROM widgets WHERE parentId = :parentId ORDER BY rowid")
    suspend fun getWidgets(parentId: String): List<WidgetEntity>

    /**
     * REPLACE in insertAll overwrites only rows with the same key, so old widgets that are absent
     * from a new list stay stored until this removes them.
     */
    @Query("DELETE FROM widgets WHERE parentId = :parentId")
    suspend fun deleteForParent(parentId: String)
}
