/*
 * Fills one comment row from a CommentListItem with markdown text and mention links, the author's
 * name and avatar, attachments, a relative age label, and like and delete controls. Each bind
 * looks up every child view by id and sets both the shown and the hidden state of each control, so
 * a recycled row keeps nothing from the comment it showed before. The comment's permissions and
 * the likes setting decide which controls appear.
 */
package app.feed.news

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.blog.article.database.Mention
import app.storage.SharedPrefsStorage
import app.extensions.MentionLinks
import app.bookmarks.sender.OnSenderClickListener
import app.ui.text.links.LinkClickHandler
import app.list.BaseViewHolder
import app.list.ListItem
import app.image.ImageLoader
import com.quaranix.riesemueller.engage.android.R
import io.noties.markwon.Markwon
import java.util.Calendar
import kotlin.math.abs

class CommentViewHolder(
    view: View,
    val imageLoader: ImageLoader,
    val sharedPrefsStorage: SharedPrefsStorage,
    val markwon: Markwon,
    val linkClickedHandler: LinkClickHandler,
    val onClickSender: OnSenderClickListener,
    val fragment: Fragment,
) :
        BaseViewHolder(view) {
    override fun bind(item: ListItem?) {
        // A null item leaves the row unchanged. An item of any other type throws
        // ClassCastException instead of returning.
        val commentListItem = item as CommentListItem? ?: return
        val commentItemText = itemView.findViewById<TextView>(R.id.commentItemText)
        // The text is rendered as markdown first, and a null text becomes an empty string. Mention
        // links are then added on top of the rendered text.
        commentItemText.text = commentListItem.comment.text?.let { markwon.toMarkdown(it) } ?: ""
        MentionLinks.linkify(
                commentItemText,
                commentListItem.mentions,
                linkClickedHandler,
                itemView
        )

        commentItemText.setLinkTextColor(itemView.context.getColor(R.color.action_color))

        val commentItemAuthor: TextView = itemView.findViewById(R.id.commentItemAuthor)
        commentItemAuthor.text = commentListItem.sender.displayName

        val commentAttachmentsList = itemView.findViewById<RecyclerView>(R.id.commentAttachmentsList)
        // The list must already have a CommentAttachmentsAdapter, or this cast fails. The adapter
        // is reused across binds, so its list is replaced and fully redrawn each time.
        val attachmentsAdapter = commentAttachmentsList.adapter as CommentAttachmentsAdapter
        attachmentsAdapter.attachments = commentListItem.attachments
        attachmentsAdapter.notifyDataSetChanged()

        // A null display name or null initials become empty strings in the avatar data below.
        val sender = commentListItem.sender
        // Avatar data for the image loader, built from the sender
        val avatarUser = Mention.EMPTY.copy(
            id = sender.id,
            displayName = sender.displayName ?: "",
            initials = sender.initials ?: "",
            color = sender.color,
            avatar = sender.imageUrls.getAvatar(),
            slug = sender.slug,
        )
        val commentAvatar = itemView.findViewById<View>(R.id.commentAvatar)
        imageLoader.loadAvatar(
            avatarUser,
            commentAvatar.findViewById(R.id.avatar_view_image),
            commentAvatar.findViewById(R.id.avatar_view_initials_text)
        )

        // The avatar image and the author name get listeners with the same sender and item. The
        // two listeners differ only in their first argument.
        commentAvatar.findViewById<ImageView>(R.id.avatar_view_image).setOnClickListener(SenderClickListener(0, sender, this, commentListItem))

        itemView.findViewById<TextView>(R.id.commentItemAuthor).setOnClickListener(SenderClickListener(1, sender, this, commentListItem))

        // Null permissions count as no right to delete. Both branches set visibility because a
        // recycled row may still show the button from an earlier comment.
        val canDeleteComment = commentListItem.comment.permissions?.getDelete() == true
        if (canDeleteComment) {
            val deleteButton = itemView.findViewById<ImageButton>(R.id.deleteButton)
            deleteButton.setVisibility(View.VISIBLE)
            deleteButton.setOnClickListener(EditCommentClickListener(commentListItem, this, commentListItem))
        } else itemView.findViewById<ImageButton>(R.id.deleteButton).setVisibility(View.GONE)

        // Liking needs the comment's like permission and likes enabled in stored settings.
        val canLikeComment = commentListItem.comment.permissions?.getLike() == true && sharedPrefsStorage.areLikesEnabled()

        // Relative time since the comment was created
        val commentWhen: TextView = itemView.findViewById(R.id.commentWhen)
        val resources = itemView.context.resources
        // abs keeps the age positive when the creation time is ahead of the device clock.
        val elapsed = abs(Calendar.getInstance().timeInMillis - commentListItem.comment.created)
        // Picks the largest unit that fits and rounds the count down. A month here is 28 days and
        // a year is 365 days. For example, 10 days shows as 1 week, 40 days as 1 month (40/28),
        // and 90 minutes as 1 hour.
        commentWhen.text = when {
            elapsed < DateUtils.MINUTE_IN_MILLIS -> resources.getString(R.string.shared_just_now)
            elapsed < DateUtils.HOUR_IN_MILLIS -> (elapsed / DateUtils.MINUTE_IN_MILLIS).toInt().let { resources.getQuantityString(R.plurals.date_time_format_minutes_ago, it, it) }
            elapsed < DateUtils.DAY_IN_MILLIS -> (elapsed / DateUtils.HOUR_IN_MILLIS).toInt().let { resources.getQuantityString(R.plurals.date_time_format_hours, it, it) }
            elapsed < DateUtils.WEEK_IN_MILLIS -> (elapsed / DateUtils.DAY_IN_MILLIS).toInt().let { resources.getQuantityString(R.plurals.date_time_format_days, it, it) }
            elapsed < 2419200000L -> (elapsed / DateUtils.WEEK_IN_MILLIS).toInt().let { resources.getQuantityString(R.plurals.date_time_format_weeks, it, it) }
            elapsed < 31536000000L -> (elapsed / 2419200000L).toInt().let { resources.getQuantityString(R.plurals.date_time_format_months, it, it) }
            else -> (elapsed / 31536000000L).toInt().let { resources.getQuantityString(R.plurals.date_time_format_years, it, it) }
        }

        val likeSummary = commentListItem.comment.likes
        // A missing like summary means not liked and a count of 0. The count label's text is then
        // empty.
        val likedByMe = likeSummary?.getLikedBySender() ?: false
        val likeCount = likeSummary?.getCount() ?: 0
        itemView.findViewById<TextView>(R.id.likeCount).text = likeSummary?.getCount()?.toString() ?: ""
        itemView.findViewById<TextView>(R.id.commentLike).setTextColor(itemView.context.getColor(if (likedByMe) R.color.action_color else R.color.subtitle_color))
        // The count is hidden when liking is off or the count is 0.
        itemView.findViewById<TextView>(R.id.likeCount).setVisibility(if (canLikeComment && likeCount > 0) View.VISIBLE else View.GONE)
        itemView.findViewById<TextView>(R.id.likeCount).setOnClickListener(CommentActionClickListener(canLikeComment, this, commentListItem))
        // INVISIBLE keeps the like control's space, so the row layout does not shift when liking
        // is not allowed.
        itemView.findViewById<TextView>(R.id.commentLike).setVisibility(if (canLikeComment) View.VISIBLE else View.INVISIBLE)
        itemView.findViewById<TextView>(R.id.commentWhen).setVisibility(View.VISIBLE)
        itemView.findViewById<TextView>(R.id.commentLike).setOnClickListener(ToggleLikeClickListener(this, commentListItem))
    }
}
