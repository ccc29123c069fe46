/*
 * Forwards each observed comment count to the details fragment's CommentsFragment child.
 */
package app.feed.news

import androidx.lifecycle.Observer
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.riesemueller.engage.android.R

internal class CommentCountObserver(private val newsDetailsFragment: NewsDetailsFragment) : Observer<Int> {
    override fun onChanged(commentCount: Int?) {
        // The child with this id must be a CommentsFragment and the count must be non-null, or the
        // cast or !! throws.
        val commentsFragment = newsDetailsFragment.childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
        commentsFragment.setCommentCount(commentCount!!)
    }
}
