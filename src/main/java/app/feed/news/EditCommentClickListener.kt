package app.feed.news

import android.view.View

class EditCommentClickListener(private val commentHolder: CommentListItem, private val fragmentHolder: CommentViewHolder, commentItem: CommentListItem) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The fragment must implement OnDeleteComment, or the delete tap throws
        // ClassCastException.
        val bottomSheet = DeleteCommentSheet(View.OnClickListener { (fragmentHolder.fragment as OnDeleteComment).onDeleteComment(commentHolder.comment.id) })
        bottomSheet.show(fragmentHolder.fragment.childFragmentManager, "EditCommentBottomSheetFragment")
    }
}
