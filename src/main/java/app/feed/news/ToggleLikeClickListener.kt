package app.feed.news

import android.view.View

class ToggleLikeClickListener(
        val host: CommentViewHolder,
        val comment: CommentListItem) : View.OnClickListener {
    /**
     * Throws ClassCastException when the host's fragment does not implement CommentActionListener.
     */
    override fun onClick(view: View?) {
        (host.fragment as CommentActionListener).onCommentAction(comment)
    }
}
