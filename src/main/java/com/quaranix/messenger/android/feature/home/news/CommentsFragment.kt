/*
 * Shows the comments of one target in a RecyclerView fed by CommentsViewModel. show(target) hands
 * the target to the view model, whose comments reach the adapter through CommentsObserver and
 * whose errors become a toast. The fragment itself is the listener for the like, delete, link and
 * attachment actions the rows raise, and it passes likes and deletes back to the view model. Views
 * exist only between onViewCreated and view destruction, so setCommentCount does nothing while
 * there is no view.
 */
package com.quaranix.messenger.android.feature.home.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.android.main.data.files.FileTransferManager
import app.client.android.main.data.files.PreviewManager
import app.client.android.main.feature.shared.content.FileSharingManager
import app.core.BaseFragment
import app.feed.news.CommentActionListener
import app.feed.news.CommentListItem
import app.feed.news.CommentTarget
import app.feed.news.CommentsObserver
import app.feed.news.CommentsViewModel
import app.feed.news.ItemActionListener
import app.feed.news.OnDeleteComment
import app.storage.SharedPrefsStorage
import app.ui.LinkTextBinder
import app.ui.text.links.LinkClickHandler
import com.quaranix.messenger.android.ui.SpacingItemDecoration
import com.quaranix.riesemueller.engage.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The comments of a target with their count: a list that fetches more at its end, keeps to its
 * newest comment, and likes, deletes and opens the like lists of comments. Links in comments open.
 */
class CommentsFragment : BaseFragment(), CommentActionListener, OnDeleteComment, LinkClickHandler, ItemActionListener {
    /**
     * Resolved from feedModule's CommentsViewModel definition, with this fragment as its owner.
     */
    private val viewModel: CommentsViewModel by viewModel()

    /**
     * Lazy so the adapter is built on first use in onViewCreated, when viewLifecycleOwner and
     * requireContext() are available; both throw before a view exists.
     */
    val adapterDelegate = lazy {
        CommentsAdapter(get(), get(), FileTransferManager(), PreviewManager(), FileSharingManager(), this, this, navigator(),
            viewLifecycleOwner, this, SpacingItemDecoration(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_comments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.commentList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapterDelegate.value
        view.findViewById<View>(R.id.scrollToBottomOverlay).setOnClickListener {
            it.isVisible = false
            // Jumps straight to the last row without animating.
            list.scrollToPosition(adapterDelegate.value.itemCount - 1)
        }
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, so no
        // callback touches a dead view.
        viewModel.comments.observe(viewLifecycleOwner, CommentsObserver(this))
        // Every error shows the same toast; the emitted value is not read.
        viewModel.errors.observe(viewLifecycleOwner, Observer { Toast.makeText(requireContext(), R.string.comment_error, Toast.LENGTH_SHORT).show() })
    }

    /**
     * Only talks to the view model, so it works before the view exists; the comments appear once
     * onViewCreated starts observing.
     */
    fun show(target: CommentTarget) = viewModel.show(target)

    fun setCommentCount(count: Int) {
        // getQuantityString picks the plural form for count and fills count into it, so a count of
        // 1 takes the singular entry and 5 the plural with "5"; with no view the safe calls skip
        // the update.
        view?.findViewById<TextView>(R.id.commentCount)?.text = resources.getQuantityString(R.plurals.comments_count, count, count)
    }

    override fun onCommentAction(item: CommentListItem) {
        // The user id is read from SharedPrefsStorage at each tap, so the toggle always names the
        // current user.
        viewModel.toggleLike(item, get<SharedPrefsStorage>().userId)
    }

    override fun onDeleteComment(commentId: String) {
        viewModel.delete(commentId)
    }

    /**
     * Hands the URL to LinkTextBinder with this fragment's context.
     */
    override fun onUrlClick(url: String) = LinkTextBinder.openUrl(requireContext(), url)

    /** No screen in this app opens an attachment. */
    override fun onItemAction(itemId: String, event: String) = Timber.i("No screen for attachment %s (%s)", itemId, event)
}
