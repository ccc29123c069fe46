/*
 * Base DiffUtil callback that uses equals for both identity and contents, so an edited data-class
 * item is diffed as a removal plus an insertion, never as a change in place.
 */
package app.recycler

import androidx.recyclerview.widget.DiffUtil

/** Tells items apart by equality: for data classes, an item whose fields change is another item. */
abstract class DiffItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
