/*
 * Room DAO for likes keyed by target id and type, plus a separate LikeableItem row that holds an
 * item's like count.
 */
package app.blog.article.database

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import data.local.model.LikeEntry
import data.local.model.LikeableItem

@Dao
interface LikeDao {
    /** The likes of a target, newest first, as the backend sends them. */
    @Query("SELECT * FROM likes WHERE targetId = :targetId AND targetType = :targetType ORDER BY likedAt DESC")
    fun likesByTarget(targetId: String, targetType: String): DataSource.Factory<Int, LikeEntry>

    /**
     * Counts only the stored rows, the same set that likesByTarget pages through.
     */
    @Query("SELECT COUNT(*) FROM likes WHERE targetId = :targetId AND targetType = :targetType")
    suspend fun countByTarget(targetId: String, targetType: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(likes: List<LikeEntry>)

    /**
     * Returns the rowid of the inserted row. With REPLACE a clash deletes the old row first, so
     * the same item can get a new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveLikeCount(item: LikeableItem): Long
}
