/*
 * Click listener that shows a DeleteCommentSheet whose button asks the holder's fragment to delete
 * the item's comment by id; the hard cast requires that fragment to implement OnDeleteComment.
 */
package app.feed.news

import android.view.View

class EditCommentClickListener(private val item: CommentListItem, private val holder: CommentViewHolder, commentItem: CommentListItem) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val bottomSheet = DeleteCommentSheet(View.OnClickListener { (holder.fragment as OnDeleteComment).onDeleteComment(item.comment.id) })
        bottomSheet.show(holder.fragment.childFragmentManager, "EditCommentBottomSheetFragment")
    }
}
