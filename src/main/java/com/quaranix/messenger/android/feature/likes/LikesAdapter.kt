/*
 * Shows who liked a target as a paged list of LikeUiItem rows in the small contact layout.
 * LikeListRepository pairs the likes repository with a LocalDataSource over the in-memory
 * database. The adapter delegates CoroutineScope to repository.likes, so coroutines started
 * through it run in, and end with, that repository's scope.
 */
package com.quaranix.messenger.android.feature.likes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.bookmarks.sender.OnSenderClickListener
import app.image.ImageLoader
import app.likes.LikeItemViewHolder
import app.likes.LikeUiItem
import app.likes2.LikesRepository
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.riesemueller.engage.android.R
import kotlinx.coroutines.CoroutineScope

/** The database the likers are looked up in. */
class LocalDataSource(val database: CoyoMemoryDatabase)

/** What the like list shows: the target's paged likes, and the local users. */
class LikeListRepository(val likes: LikesRepository, val dataSource: LocalDataSource)

/** The like list of a target (feed it repository.likes.likedItems); the user lookups run in the repository's scope. */
class LikesAdapter(
    val repository: LikeListRepository,
    private val imageLoader: ImageLoader,
    private val onClickSender: OnSenderClickListener,
) : PagedListAdapter<LikeUiItem, LikeItemViewHolder>(SAME_LIKE), CoroutineScope by repository.likes {

    /**
     * this passes the adapter, and with it repository.likes' coroutine scope, to the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LikeItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_contact_small, parent, false),
        imageLoader,
        this,
        onClickSender
    )

    /**
     * getItem is null for a placeholder not loaded yet, and bindTo receives that null unchanged.
     */
    override fun onBindViewHolder(holder: LikeItemViewHolder, position: Int) = holder.bindTo(getItem(position))

    private companion object {
        val SAME_LIKE = object : DiffUtil.ItemCallback<LikeUiItem>() {
            // Rows match by like id, and contents by equals; a like whose id stays but whose data
            // changes is rebound in place rather than removed and inserted.
            override fun areItemsTheSame(old: LikeUiItem, new: LikeUiItem) = old.like.id == new.like.id
            override fun areContentsTheSame(old: LikeUiItem, new: LikeUiItem) = old == new
        }
    }
}
