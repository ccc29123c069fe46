package app.likes

import android.view.View
import data.local.model.SenderItem

/**
 * Passes the like entry's own fields unchanged to the sender click handler.
 */
class LikeClickListener(private val holder: LikeItemViewHolder, private val like: LikeUiItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onClickSender.onSenderClick(
            SenderItem(
                like.like.id,
                like.like.slug,
                like.like.createdAt,
                like.like.updatedAt,
                like.like.displayName,
                like.like.firstName,
                like.like.lastName,
                like.like.active,
                like.like.imageUrls,
                like.like.type,
                like.like.properties
            )
        )
    }
}
