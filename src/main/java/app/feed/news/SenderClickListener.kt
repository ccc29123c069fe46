/*
 * Turns a tap on a comment author into a SenderItem for the row's onClickSender handler.
 */
package app.feed.news

import android.view.View
import app.blog.article.database.CommentAuthor
import data.local.model.SenderItem

/** A tap on a comment's author (which: 0 the avatar, 1 the name) goes to the row's sender click handler. */
class SenderClickListener(
    private val which: Int,
    private val sender: CommentAuthor,
    private val holder: CommentViewHolder,
    private val item: CommentListItem,
) : View.OnClickListener {
    /**
     * A null id or slug is passed as an empty string, so the handler always gets non-null values
     * for both.
     */
    override fun onClick(v: View?) = holder.onClickSender.onSenderClick(
        SenderItem(sender.id.orEmpty(), sender.slug.orEmpty(), 0, 0, sender.displayName, null, null, true, sender.imageUrls, "user", null)
    )
}
