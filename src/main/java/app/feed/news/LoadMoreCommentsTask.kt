package app.feed.news

internal suspend fun ItemAtEndCallback.loadMoreComments(comment: CommentListItem) {
    val commentItem = comment.comment
    val countComments = this@loadMoreComments.parentScope.viewModel.commentRepository.commentDao.countComments(itemId, target.targetType)
    // With fewer than 20 stored comments no request is made; otherwise the stored count and 20 are
    // passed.
    if (countComments >= 20) {
        this@loadMoreComments.parentScope.viewModel.commentPagingRepository.fetchComments(
            target.targetType,
            target.senderId ?: "",
            listOf(target.realTargetId),
            countComments,
            20
        )
    }
}
