package app.bookmarks.sender

import data.local.model.ArticleLinkFactory

/** Told when a sender (the author of a comment, a liker) is clicked. */
interface OnSenderClickListener {
    fun onSenderClick(sender: ArticleLinkFactory)
}
