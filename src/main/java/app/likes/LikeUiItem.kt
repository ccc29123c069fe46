/*
 * Wraps a LikeEntry as a list item. Content, equality and hash code all go through the entry
 * alone, so two wrappers of equal entries count as the same item.
 */
package app.likes

import data.local.model.LikeEntry
import recycler.BaseListItem

class LikeUiItem(val like: LikeEntry) : BaseListItem() {
    override fun getContent(): Any = like
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeUiItem) return false

        if (like != other.like) return false

        return true
    }

    override fun hashCode(): Int {
        return like.hashCode()
    }

    override fun toString(): String {
        return "LikeUIItem(like=$like)"
    }


}
