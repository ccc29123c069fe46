package app.feed.news

import android.view.View
import app.feed.news.CommentActionListener as OnToggleLikeComment

class ToggleLikeClickListener(
        val host: CommentViewHolder,
        val comment: CommentListItem) : View.OnClickListener {
    /**
     * Throws ClassCastException when the host's fragment does not implement OnToggleLikeComment.
     */
    override fun onClick(view: View?) {
        (host.fragment as OnToggleLikeComment).onCommentAction(comment)
    }
}
