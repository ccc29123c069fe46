/*
 * Passes a tapped like to the holder's sender click handler. It copies each field of the like
 * entry, in constructor order, into a SenderItem. LikeItemViewHolder sets it only for likes whose
 * type is not "user".
 */
package app.likes

import android.view.View
import data.local.model.SenderItem

class LikeClickListener(private val holder: LikeItemViewHolder, private val item: LikeUiItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onClickSender.onSenderClick(
            SenderItem(
                item.like.id,
                item.like.slug,
                item.like.createdAt,
                item.like.updatedAt,
                item.like.displayName,
                item.like.firstName,
                item.like.lastName,
                item.like.active,
                item.like.imageUrls,
                item.like.type,
                item.like.properties
            )
        )
    }
}
