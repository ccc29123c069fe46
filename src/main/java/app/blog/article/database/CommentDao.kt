/*
 * Stores comments keyed by item and target type. The two count methods run the same query: one
 * reads once inside a coroutine, and the other is LiveData that recounts whenever comments
 * changes.
 */
package app.blog.article.database

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quaranix.messenger.android.io.persistence.data.Comment

@Dao
interface CommentDao {
    /** The stored comments of an item, oldest first. */
    @Query("SELECT * FROM comments WHERE itemId = :itemId AND targetType = :targetType ORDER BY created")
    fun comments(itemId: String, targetType: String): DataSource.Factory<Int, Comment>

    @Query("SELECT COUNT(*) FROM comments WHERE itemId = :itemId AND targetType = :targetType")
    suspend fun countComments(itemId: String, targetType: String): Int

    @Query("SELECT COUNT(*) FROM comments WHERE itemId = :itemId AND targetType = :targetType")
    fun commentCount(itemId: String, targetType: String): LiveData<Int>

    /**
     * REPLACE lets a refreshed batch overwrite stored comments with the same key instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(comments: List<Comment>)

    /**
     * Deleting an id that is not stored changes nothing and does not throw; open lists and counts
     * refresh after a real delete.
     */
    @Query("DELETE FROM comments WHERE id = :id")
    suspend fun delete(id: String)
}
