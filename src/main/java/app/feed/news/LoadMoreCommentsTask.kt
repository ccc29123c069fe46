package app.feed.news

internal suspend fun ItemAtEndCallback.loadMoreComments(comment: CommentListItem) {
    val countComments = loader.viewModel.commentRepository.commentDao.countComments(targetId, target.targetType)
    // With fewer than PAGE_SIZE stored comments no request is made; otherwise the stored count and
    // PAGE_SIZE are passed.
    if (countComments >= PAGE_SIZE) {
        loader.viewModel.commentRepository.fetchComments(
            target.targetType,
            target.senderId ?: "",
            listOf(target.realTargetId),
            countComments,
            PAGE_SIZE
        )
    }
}
