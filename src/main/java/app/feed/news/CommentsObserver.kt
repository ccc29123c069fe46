/*
 * Observes paged comment lists and submits each one to the comments fragment's adapter, along with
 * a SubmitCallback that receives this observer, the list and whether the view was scrolled to the
 * end.
 */
package app.feed.news

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.api.helpers.ApiHelper
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.riesemueller.engage.android.R

internal class CommentsObserver(internal val fragment: CommentsFragment): Observer<PagedList<CommentListItem>> {

    override fun onChanged(comments: PagedList<CommentListItem>?) {
        val commentRecyclerView: RecyclerView = fragment.requireView().findViewById(R.id.commentList)
        // Measured before submitList runs, so it describes the list as shown before this update.
        val isFullyScrolled = !ApiHelper.canScrollDown(commentRecyclerView)
        val adapter = fragment.adapterDelegate.value
        adapter.submitList(comments, SubmitCallback(this, isFullyScrolled, comments))
    }
}
