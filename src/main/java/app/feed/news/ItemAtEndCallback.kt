/*
 * Paged-list boundary callback that, when the list's last comment has loaded, launches loading of
 * more comments in the loader's view model scope.
 */
package app.feed.news

import androidx.paging.PagedList
import kotlinx.coroutines.launch

class ItemAtEndCallback(val target: CommentTarget, val loader: CommentsViewModel.CommentsLoader, val targetId: String) :
    PagedList.BoundaryCallback<CommentListItem>() {
    override fun onItemAtEndLoaded(comment: CommentListItem) {
        loader.viewModel.launch {
            loadMoreComments(comment)
        }
    }
}
