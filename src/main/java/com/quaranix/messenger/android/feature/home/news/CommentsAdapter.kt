/*
 * Displays a paged list of comments, where each comment's view holder also hosts its own nested
 * list of attachments. onCreateViewHolder builds each holder once from the injected loaders,
 * managers and handlers, and onBindViewHolder only hands it the current item. Every comment holder
 * shares one Markwon instance taken from the global Koin container. Stable ids come from the
 * comment id, so views stay matched to their comments across list updates.
 */
package com.quaranix.messenger.android.feature.home.news

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.client.android.main.data.files.FileTransferManager
import app.client.android.main.data.files.PreviewManager
import app.storage.SharedPrefsStorage
import app.feed.news.CommentAttachmentsAdapter
import app.feed.news.CommentDiffCallback
import app.feed.news.CommentListItem
import app.feed.news.CommentViewHolder
import app.feed.news.ItemActionListener
import app.bookmarks.sender.OnSenderClickListener
import app.client.android.main.feature.shared.content.FileSharingManager
import app.ui.text.links.LinkClickHandler
import app.image.ImageLoader
import app.list.BaseViewHolder

import com.quaranix.messenger.android.util.BasePagedListAdapter
import com.quaranix.riesemueller.engage.android.R

import androidx.lifecycle.LifecycleOwner

import io.noties.markwon.Markwon
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class CommentsAdapter(
    private val imageLoader: ImageLoader,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val fileTransferManager: FileTransferManager,
    private val previewManager: PreviewManager,
    private val fileSharingManager: FileSharingManager,
    private val fragment: Fragment,
    private val linkClickedHandler: LinkClickHandler,
    private val onClickSender: OnSenderClickListener,
    private val lifecycleOwner: LifecycleOwner,
    private val openImageHandler: ItemActionListener,
    private val attachmentsSpacingItemDecoration: RecyclerView.ItemDecoration
) : BasePagedListAdapter<CommentListItem, BaseViewHolder>(diffCallback, fragment), KoinComponent {
    /**
     * Resolved on first access, which happens in the first onCreateViewHolder call, so Koin must
     * be started by then; synchronized mode keeps it to one instance across threads.
     */
    private val markwon: Lazy<Markwon> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get(Markwon::class, null, null) }

    init {
        setHasStableIds(true)
    }

    /**
     * Lookups go to the process-wide Koin instance, and GlobalContext.get() needs that instance to
     * be already started.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Uses Kotlin's nullable hashCode, so an item or comment that is null yields id 0, and comment
     * ids with equal hash codes share a stable id.
     */
    override fun getItemId(position: Int): Long =
        getItem(position)?.comment?.id.hashCode().toLong()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Intentionally skips the superclass handling
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_comment, parent, false)

        // Setting the layout manager, decoration and nested adapter here, rather than in bind,
        // gives each inner list one of each per created view.
        with(itemView.findViewById<RecyclerView>(R.id.commentAttachmentsList)) {
            // requireContext throws if the fragment is not attached when a holder is created.
            layoutManager = LinearLayoutManager(fragment.requireContext())
            addItemDecoration(attachmentsSpacingItemDecoration)

            adapter = CommentAttachmentsAdapter(
                imageLoader,
                fileTransferManager,
                fileSharingManager,
                lifecycleOwner,
                previewManager,
                openImageHandler
            )
        }

        return CommentViewHolder(
            itemView,
            imageLoader,
            sharedPrefsStorage,
            markwon.value,
            linkClickedHandler,
            onClickSender,
            fragment
        )
    }

    companion object {

        /**
         * A single instance, passed to the superclass constructor by every adapter.
         */
        val diffCallback = CommentDiffCallback()
    }
}
