/*
 * Wraps one comment with its author, mentions and attachments as a list row whose stable identity
 * is the comment's id.
 */
package app.feed.news

import app.blog.article.database.Mention
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.Comment
import app.blog.article.database.CommentAuthor
import app.list.ListItem

data class CommentListItem(
    @JvmField val comment: Comment,
    @JvmField val sender: CommentAuthor,
    @JvmField val mentions: List<Mention?>,
    @JvmField val attachments: List<Attachment>,
) :
        ListItem() {
    /**
     * Two rows with the same comment id count as the same item.
     */
    override fun getStableId(): Any =comment.id
}
