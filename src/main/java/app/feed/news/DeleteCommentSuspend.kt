package app.feed.news

import a3.a.a.d
import com.quaranix.messenger.android.feature.home.news.CommentsViewModel

internal suspend fun CommentsViewModel.deleteCommentSuspend(commentId: String) {
    // Exceptions go to errors instead of propagating; a false b() does nothing.
    try {
        val response = commentRepository.delete(commentId)
        if (response.b()) {
            d.a("Comment deleted successfully")
        }
    } catch (ex: Exception) {
        errors.postError(ex)
    }
}
