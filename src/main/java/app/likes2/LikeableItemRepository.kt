/*
 * Saves like counts into the in-memory database's like table under each item's key, as
 * FileDetailsCacheWrite does for files.
 */
package app.likes2

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import data.local.model.LikeableItem

/** The like counts of likeable items (comments, files), stored under each item's key. */
class LikeableItemRepository(private val memoryDatabase: CoyoMemoryDatabase) {
    suspend fun updateLikes(key: String, likes: LikeCountResponse) =
        memoryDatabase.likeDao().saveLikeCount(LikeableItem(key, likes.count, likes.likedBySender))
}
