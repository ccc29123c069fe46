/*
 * Declares the list item whose content a view holder reads as Any.
 */
package recycler

/** An item of a list shown by a BaseViewHolder. */
abstract class BaseListItem {
    abstract fun getContent(): Any
}
