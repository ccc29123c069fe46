/*
 * Fetches likes from the remote API and keeps local state in step with them. likedItems pages one
 * target's likes out of the in-memory database. When the list reaches its end, the boundary
 * callback launches getLikesForTarget, which writes the next page into that same database.
 * likeItemAsync, dislikeItemAsync and getLikeCount each pass successful response bodies to
 * likeableItemRepository.updateLikes under a key the caller chooses. Launched coroutines run in
 * coroutineCtx with a new Job added.
 */
package app.likes2

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.blog.article.model.LikeTarget
import app.likes.LikeUiItem
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.LikeItemResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

/**
 * Page size of the paged list, and the limit of each fetch the end of the list starts.
 */
internal const val PER_PAGE_LIMIT = 20

class LikesRepository(
    private val coroutineCtx: CoroutineContext,
    private val target: LikeTarget?,
    private val memoryDatabase: CoyoMemoryDatabase,
    private val database: CoyoDatabase,
    private val coyoApi: CoyoApiInterface,
    private val likeableItemRepository: LikeableItemRepository,
    private val errorHandler: ErrorHandler
) : CoroutineScope {

    // Paged likes of the target from the in-memory database; more are fetched when the end is reached
    val likedItems: LiveData<PagedList<LikeUiItem>> =
        LivePagedListBuilder(
            memoryDatabase.likeDao()
                .likesByTarget(target?.targetId ?: "", target?.targetType ?: "")
                .map { LikeUiItem(it) },
            PER_PAGE_LIMIT
        ).setBoundaryCallback(object : PagedList.BoundaryCallback<LikeUiItem>() {
            // The paging library calls this when the last loaded item is reached, so another fetch
            // starts each time the list runs out.
            override fun onItemAtEndLoaded(itemAtEnd: LikeUiItem) {
                // With a null target nothing is fetched; the list then queries with empty id and
                // type. The next page starts after the likes of the target already stored.
                launch {
                    // The offset is the count of stored likes. With 40 stored, this asks for 20
                    // likes from offset 40.
                    target?.let { getLikesForTarget(it, PER_PAGE_LIMIT, memoryDatabase.likeDao().countByTarget(it.targetId, it.targetType)) }
                }
            }
        }).build()

    /**
     * The returned count is stored under itemKey, or under itemId when no key is given. The
     * response is returned whether it succeeded or not. Exceptions from the call propagate to the
     * caller, unlike in getLikesForTarget.
     */
    suspend fun likeItemAsync(
        targetType: TargetTypeEnum,
        itemId: String,
        userId: String,
        itemKey: String? = null
    ): Response<LikeCountResponse> {
        return coyoApi.likeItem(targetType.value, itemId, userId).also {
            if (it.isSuccessful) {
                it.body()?.let { item ->
                    val key = itemKey ?: itemId
                    val result = likeableItemRepository.updateLikes(key, item)
                    Timber.d("Likes updated $item, result $result")
                }
            }
        }
    }

    /**
     * Mirrors likeItemAsync, but calls dislikeItem and stores the count it returns.
     */
    suspend fun dislikeItemAsync(
        targetType: TargetTypeEnum,
        itemId: String,
        userId: String,
        itemKey: String? = null
    ): Response<LikeCountResponse> {
        return coyoApi.dislikeItem(targetType.value, itemId, userId).also {
            if (it.isSuccessful) {
                it.body()?.let { item ->
                    val key = itemKey ?: itemId
                    val result = likeableItemRepository.updateLikes(key, item)
                    Timber.d("Likes updated $item, result $result")
                }
            }
        }
    }

    /**
     * Gives null only when the call throws, after handing the exception to errorHandler. An
     * unsuccessful response is returned as is and nothing is stored.
     */
    suspend fun getLikesForTarget(
        likeableTarget: LikeTarget,
        limit: Int,
        offset: Int = 0,
    ): Response<ContentResponse<LikeItemResponse>>? {
        return try {
            // Asks for limit likes from offset on, newest first. Results land in the memory
            // database that backs likedItems.
            coyoApi.getLikes(
                likeableTarget.targetType,
                likeableTarget.targetId,
                0,
                offset,
                limit,
                "created,DESC"
            )
                .also {
                    if (it.isSuccessful) {
                        // The inner it is each content entry, turned into a stored like by toLike.
                        // A null body or content skips the insert.
                        val items = it.body()?.content?.map { it.toLike() }
                        Timber.d("Received likes: ${items?.map { it.toString() }}")
                        items?.let { likes ->
                            memoryDatabase.likeDao().insert(likes)
                        }
                    }
                }
        } catch (e: Exception) {
            errorHandler.handle(e)
            null
        }
    }

    /**
     * One call asks for the counts of every id among the keys of itemKeysById. The reply maps
     * target ids to counts, and each count is stored under the item key mapped to its id.
     */
    suspend fun getLikeCount(
        targetType: TargetTypeEnum,
        sessionUserId: String,
        itemKeysById: HashMap<String, String>
    ): Response<Map<String, LikeCountResponse>> {
        return coyoApi.getLikes(
            targetType.value,
            sessionUserId,
            itemKeysById.map { it.key }
        ).also {
            if (it.isSuccessful) {
                it.body()?.let { likes ->
                    likes.keys.forEach { targetId ->
                        likes[targetId]?.let { like ->
                            val key = itemKeysById[targetId] ?: ""
                            likeableItemRepository.updateLikes(key, like)
                        }
                    }
                }
            }
        }
    }

    /**
     * The getter builds a fresh Job on every read, so each launch gets its own parent Job. No
     * single Job ties this repository's coroutines together.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + Job()
}
