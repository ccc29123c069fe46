/*
 * Acts on a newly shown comments list through the fragment of its CommentsObserver, either
 * scrolling the list or launching the scroll-to-bottom overlay.
 */
package app.feed.news

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.riesemueller.engage.android.R
import kotlinx.coroutines.launch

/**
 * Runs once a new list of comments shows: a list that was scrolled to its end stays at its end (the
 * newest comment); otherwise the button to the end shows.
 */
internal class SubmitCallback(
    private val observer: CommentsObserver,
    private val wasFullyScrolled: Boolean,
    private val list: PagedList<CommentListItem>?,
) : Runnable {
    override fun run() {
        val fragment = observer.fragment
        val view = fragment.view
        // Does nothing once the fragment's view is gone, or when the list is null or empty.
        if (view == null || list.isNullOrEmpty()) return
        // size - 1 is the last index, so a list of 20 scrolls to position 19.
        if (wasFullyScrolled) view.findViewById<RecyclerView>(R.id.commentList).scrollToPosition(list.size - 1)
        else fragment.launch { ScrollToBottomOverlayAction(fragment).showScrollToBottomOverlay() }
    }
}
