package app.feed.news

import androidx.paging.PagedList
import kotlinx.coroutines.launch

class ItemAtEndCallback(val target: CommentTarget, val parentScope: CommentsViewModel.CommentsLoader, val itemId: String) :
    PagedList.BoundaryCallback<CommentListItem>() {
    /**
     * Paging calls this after the last item loads; fetching runs in a coroutine.
     */
    override fun onItemAtEndLoaded(comment: CommentListItem) {
        parentScope.viewModel.launch {
            loadMoreComments(comment)
        }
    }
}
