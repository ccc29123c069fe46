/*
 * Room DAO for apps and a page's app list. observeAppById returns a Flow that emits again whenever
 * the apps table changes, and it emits null while no app has that id.
 */
package app.blog.article.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.persistence.data.PageApp
import kotlinx.coroutines.flow.Flow

@Dao
interface AppDao {
    @Query("SELECT * FROM apps WHERE id = :appId")
    fun observeAppById(appId: String): Flow<AppResponse?>

    /**
     * REPLACE overwrites a stored app that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertApp(app: AppResponse)

    /** A page's apps come from the page (sender) or have it as their container. */
    @Query("SELECT * FROM page_apps WHERE senderId = :pageId OR appContainer = :pageId ORDER BY position")
    suspend fun getPageApps(pageId: String): List<PageApp>

    /**
     * With no conflict strategy Room aborts, so a row whose key is already stored makes the whole
     * insert throw.
     */
    @Insert
    suspend fun insertPageApps(apps: List<PageApp>)
}
