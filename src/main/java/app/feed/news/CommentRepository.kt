/*
 * Syncs comments between the API and CommentDao. Fetches write API pages into the table the paged
 * lists read from, and deletes remove the local row only after the backend confirms.
 */
package app.feed.news

import androidx.lifecycle.MutableLiveData
import app.blog.article.database.CommentDao
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.data.Comment

/** The comments of items: pages of them fetched from the backend into the comments table, and deletes. */
class CommentRepository(private val api: CoyoApiInterface, val commentDao: CommentDao, private val errorHandler: ErrorHandler) {
    /** The id of each comment deleted. */
    val deletedComments = MutableLiveData<String>()

    /** Stores the page of comments (oldest first) that the backend gives; errors go to the error handler. */
    suspend fun fetchComments(targetType: String, senderId: String, targetIds: List<String>, offset: Int, limit: Int) {
        try {
            // A missing body or content stores an empty list.
            val comments = api.getComments(targetType, senderId, targetIds, offset, limit).body()?.content.orEmpty()
            commentDao.insert(comments.map {
                // Each response item is flattened to a Comment row, with the target id and type
                // name value copied out of its target.
                Comment(it.id, it.target.id, it.target.typeName.value, it.author, it.message, it.created, it.permissions, it.likeCountResponse)
            })
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }

    /** Deletes the comment on the backend, and the stored one once the backend has. */
    suspend fun delete(commentId: String) = api.deleteComment(commentId).also {
        // Errors are not caught here: an exception reaches the caller, and a failed response
        // leaves the row in place.
        if (it.isSuccessful) commentDao.delete(commentId)
    }
}
