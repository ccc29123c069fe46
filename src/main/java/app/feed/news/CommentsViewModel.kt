/*
 * Drives one comment list. show sets the target, whose switchMap builds a new CommentsLoader with
 * its own paged LiveData over CommentDao, and starts fetching the first page into that table. Like
 * and delete actions run as coroutines in this model's scope.
 */
package app.feed.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.blog.article.database.CommentAuthor
import app.error.ErrorHandler
import app.likes2.LikesRepository
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Used both as the paged list's page size and as the count of the first fetch.
 */
internal const val PAGE_SIZE = 20

/**
 * The comments of a target, oldest first, from the comments table: the first page is fetched when
 * the target is shown, the next ones when the end of the list is reached. Likes and deletes of a
 * comment go to the backend; its coroutines run on the API dispatcher until it is cleared.
 */
class CommentsViewModel(
    val commentRepository: CommentRepository,
    val likesRepository: LikesRepository,
    val errorHandler: ErrorHandler,
    apiContext: CoroutineContext,
) : ViewModel(), CoroutineScope {
    /**
     * The elements of apiContext, such as its dispatcher, override those of viewModelScope, while
     * the scope's job still cancels everything when the model is cleared.
     */
    override val coroutineContext = viewModelScope.coroutineContext + apiContext
    val errors = ErrorLiveData()

    private val target = MutableLiveData<CommentTarget>()
    /**
     * Each new target swaps in a new loader, and observers follow that loader's paged list.
     */
    val comments: LiveData<PagedList<CommentListItem>> = target.switchMap { CommentsLoader(this, it).comments }

    fun show(target: CommentTarget) {
        // setValue requires the main thread, so show must be called there; the fetch itself runs
        // in the coroutine.
        this.target.value = target
        launch { refresh(target, PAGE_SIZE) }
    }

    private suspend fun refresh(target: CommentTarget, count: Int) =
        commentRepository.fetchComments(target.targetType, target.senderId ?: "", listOf(target.realTargetId), 0, count)

    /** Likes the comment, or takes the like back, and fetches the shown comments again. */
    fun toggleLike(item: CommentListItem, userId: String) = launch {
        // Likes the comment when it is not liked yet or its like state is unknown, and otherwise
        // takes the like back.
        likeDislikeComment(this@CommentsViewModel, item.comment.likes?.getLikedBySender() != true, TargetTypeEnum.COMMENT, item.comment.id, userId)
        val shown = target.value ?: return@launch
        // Refetches from offset 0 at least as many comments as are stored, so every stored row is
        // fetched again: 35 stored gives 35, and 3 stored gives 20.
        refresh(shown, maxOf(PAGE_SIZE, commentRepository.commentDao.countComments(shown.realTargetId, shown.targetType)))
    }

    fun delete(commentId: String) = launch {
        deleteComment(commentId)
        postDeletedComment(commentId, this@CommentsViewModel)
    }

    /** The paged comments of one target. */
    class CommentsLoader(val viewModel: CommentsViewModel, target: CommentTarget) {
        val comments = LivePagedListBuilder(
            viewModel.commentRepository.commentDao.comments(target.realTargetId, target.targetType).map { comment ->
                val author = comment.author
                // Initials are the first letters of the first and last names: "Ada Lovelace" gives
                // "AL", and "Ada" alone gives "A".
                val initials = listOfNotNull(author?.firstName?.firstOrNull(), author?.lastName?.firstOrNull()).joinToString("")
                // Without an author or image URLs, an ImageUrls with both values null stands in.
                val sender = CommentAuthor(author?.id, author?.displayName, initials, null, author?.imageUrls ?: ImageUrls(null, null), author?.slug)
                CommentListItem(comment, sender, listOf(), listOf())
            },
            PAGE_SIZE
        ).setBoundaryCallback(ItemAtEndCallback(target, this, target.realTargetId)).build()
    }

    /** The errors of the comment actions, for the screen to show. */
    class ErrorLiveData : MutableLiveData<Exception>() {
        /**
         * postValue works from any thread; errors posted before the main thread runs collapse to
         * the last one.
         */
        fun postError(error: Exception) = postValue(error)
    }
}
