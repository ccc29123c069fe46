/*
 * Callback that receives the comment list item an action applies to.
 */
package app.feed.news

interface CommentActionListener {
    fun onCommentAction(item: CommentListItem)
}
