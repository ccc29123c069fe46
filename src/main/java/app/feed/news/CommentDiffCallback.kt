/*
 * Tells DiffUtil which comment rows match: by stable id for identity and by CommentListItem
 * equality for contents, so unchanged rows are not rebound.
 */
package app.feed.news

import androidx.recyclerview.widget.DiffUtil

/** Two rows show the same comment when their ids match, and the same contents when all of them match. */
class CommentDiffCallback : DiffUtil.ItemCallback<CommentListItem>() {
    override fun areItemsTheSame(oldItem: CommentListItem, newItem: CommentListItem) = oldItem.getStableId() == newItem.getStableId()

    override fun areContentsTheSame(oldItem: CommentListItem, newItem: CommentListItem) = oldItem == newItem
}
