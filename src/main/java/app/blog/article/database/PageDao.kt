/*
 * Room DAO for pages. A page is read once or observed, and its subscription state is patched in
 * place without rewriting the whole row.
 */
package app.blog.article.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quaranix.messenger.android.io.persistence.data.Page
import kotlinx.coroutines.flow.Flow

@Dao
interface PageDao {
    /**
     * Emits null while no page has the id, and emits again whenever pages changes.
     */
    @Query("SELECT * FROM pages WHERE id = :pageId")
    fun observePage(pageId: String): Flow<Page?>

    @Query("SELECT * FROM pages WHERE id = :pageId")
    suspend fun getPage(pageId: String): Page?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPages(pages: List<Page>)

    /**
     * Both fields change in one statement, so they are updated together. An unknown corporateId
     * updates no row and raises no error.
     */
    @Query("UPDATE pages SET isSubscribed = :isSubscribed, followerCount = :followerCount WHERE id = :corporateId")
    suspend fun updateSubscription(corporateId: String, isSubscribed: Boolean, followerCount: Long)
}
