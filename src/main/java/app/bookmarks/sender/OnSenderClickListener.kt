/*
 * Single-method callback; implementers decide what tapping a SenderItem does.
 */
package app.bookmarks.sender

import data.local.model.SenderItem

/** Told when a sender (the author of a comment, a liker) is clicked. */
interface OnSenderClickListener {
    fun onSenderClick(sender: SenderItem)
}
