/*
 * Announces a deleted comment's id through the comment repository's deletedComments LiveData.
 */
package app.feed.news

suspend fun postDeletedComment(commentId: String, viewModel: CommentsViewModel) {
    // postValue can run off the main thread. Observers get the id later, and only the latest id if
    // several are posted before delivery.
    viewModel.commentRepository.deletedComments.postValue(commentId)
}
