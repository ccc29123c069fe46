/*
 * Deletes a comment through the comments view model's repository, logs success and posts any
 * thrown exception to its errors.
 */
package app.feed.news

import timber.log.Timber

internal suspend fun CommentsViewModel.deleteComment(commentId: String) {
    // Exceptions go to errors instead of propagating; an unsuccessful response does nothing.
    try {
        val response = commentRepository.delete(commentId)
        if (response.isSuccessful) {
            Timber.d("Comment deleted successfully")
        }
    } catch (ex: Exception) {
        errors.postError(ex)
    }
}
