/*
 * Binds one like row: it sets the name and a placeholder avatar, then fills in the rest in one of
 * two ways. For type "user", a coroutine launched on the adapter looks the user up by id. If the
 * user is found, it switches to the main thread, sets a click listener built from the stored user
 * and loads that user's avatar. If no user is found, the row keeps the placeholder and has no
 * click listener. Other likes get a LikeClickListener and an avatar from the like's own image URL
 * and names. The lookup job is kept so that the next bind of a recycled row can cancel it.
 */
package app.likes

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bookmarks.sender.OnSenderClickListener
import com.quaranix.messenger.android.feature.likes.LikesAdapter
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.riesemueller.engage.android.R
import data.local.model.SenderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recycler.BaseListItem
import recycler.BaseViewHolder
import app.image.ImageLoader

class LikeItemViewHolder(
    view: View,
    val imageLoader: ImageLoader,
    val likesAdapter: LikesAdapter,
    val onClickSender: OnSenderClickListener
) : BaseViewHolder(view) {

    /** The user lookup of the item this row shows. */
    private var lookup: Job? = null

    override fun bindTo(item: BaseListItem?) {
        // The cast accepts null; a null item leaves the row as it was.
        item as LikeUiItem?
        if (item != null) {
            // A recycled row drops the earlier item's lookup and click listener.
            lookup?.cancel()
            // Clearing the listener stops a tap from opening the previous item while the new
            // item's lookup runs.
            view.setOnClickListener(null)
            view.findViewById<TextView>(R.id.itemContactSmallName).text = item.like.displayName
            // The placeholder is shown first. For users it stays until the lookup loads the
            // avatar, and stays for good if no user is found.
            view.findViewById<View>(R.id.itemContactSmallAvatarInclude)
                .findViewById<ImageView>(R.id.avatar_view_image)
                .setImageResource(R.drawable.ic_person_placeholder)

            // Only the exact string "user" takes the lookup path; any other type uses the like
            // entry's own data.
            if (item.like.type == "user") {
                // Users are looked up locally so their own avatar and details can be shown
                lookup = likesAdapter.launch {
                    val user = likesAdapter.repository.dataSource.database.userDao().findUser(item.like.id)
                    if (user != null) {
                        // Listener and avatar changes touch views, so they run on the main
                        // dispatcher.
                        withContext(Dispatchers.Main) {
                            view.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    // The slug falls back to an empty string, both time fields are
                                    // 0 and active is true, because the stored user supplies none
                                    // of these here.
                                    onClickSender.onSenderClick(
                                        SenderItem(
                                            user.id,
                                            user.slug ?: "",
                                            0,
                                            0,
                                            user.displayName,
                                            user.firstName,
                                            user.lastName,
                                            true,
                                            ImageUrls(user.avatarUrl, user.coverUrl),
                                            user.type,
                                            user.properties
                                        )
                                    )
                                }

                            })
                            imageLoader.loadUserAvatar(
                                user,
                                view.findViewById<View>(R.id.itemContactSmallAvatarInclude)
                                    .findViewById(R.id.avatar_view_image),
                                view.findViewById<View>(R.id.itemContactSmallAvatarInclude)
                                    .findViewById(R.id.avatar_view_initials_text)
                            )

                        }
                    }
                }
            } else {

                // Non-user likes get a listener built from the like entry itself.
                view.setOnClickListener(LikeClickListener(this, item))

                imageLoader.loadAvatar(
                    item.like.imageUrls.avatar,
                    item.like.firstName,
                    item.like.lastName,
                    view.findViewById<View>(R.id.itemContactSmallAvatarInclude)
                        .findViewById(R.id.avatar_view_image),
                    view.findViewById<View>(R.id.itemContactSmallAvatarInclude)
                        .findViewById(R.id.avatar_view_initials_text)
                )
            }
        }
    }
}
