/*
 * Click listener that opens the comment's target through the host fragment's navigator, passing
 * the COMMENT target type and the list item's comment id.
 */
package app.feed.news

import android.view.View
import app.core.BaseFragment
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

class CommentActionClickListener(enabled: Boolean, private val holder: CommentViewHolder, private val item: CommentListItem) :
    View.OnClickListener {

    /**
     * Does nothing when the fragment is not a BaseFragment.
     */
    override fun onClick(v: View?) {
        (holder.fragment as? BaseFragment)?.navigator()?.showCommentTarget(holder.fragment, TargetTypeEnum.COMMENT, item.comment.id)
    }
}
