package app.feed.news

import android.view.View
import app.core.BaseFragment
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

class CommentActionClickListener(enabled: Boolean, private val fragmentHolder: CommentViewHolder, private val commentHolder: CommentListItem) :
    View.OnClickListener {

    /**
     * Does nothing when the fragment is not a BaseFragment or has no navigator.
     */
    override fun onClick(v: View?) {
        (fragmentHolder.fragment as? BaseFragment)?.navigator()?.showCommentTarget(fragmentHolder.fragment, TargetTypeEnum.COMMENT, commentHolder.comment.id)
    }
}
