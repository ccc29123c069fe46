package app.feed.news

import android.view.View
import app.blog.article.database.CurrentUser
import data.local.model.ArticleLinkFactory

/** A tap on a comment's author (which: 0 the avatar, 1 the name) goes to the row's sender click handler. */
class ClickListener(
    private val which: Int,
    private val sender: CurrentUser,
    private val holder: CommentViewHolder,
    private val item: CommentListItem,
) : View.OnClickListener {
    override fun onClick(v: View?) = holder.onClickSender.onSenderClick(
        ArticleLinkFactory(sender.id.orEmpty(), sender.slug.orEmpty(), 0, 0, sender.displayName, null, null, true, sender.imageUrls, "user", null)
    )
}
