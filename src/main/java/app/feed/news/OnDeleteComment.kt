/*
 * Callback for a confirmed comment delete, given the comment's id.
 */
package app.feed.news

/** Deletes the comment whose delete the user confirmed. */
interface OnDeleteComment {
    fun onDeleteComment(commentId: String)
}
