package com.quaranix.messenger.android.feature.home.news

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.client.android.main.data.files.FileTransferManager
import app.client.android.main.data.files.PreviewManager
import app.client.android.main.data.prefs.SharedPrefsStorage
import app.client.android.main.feature.feed.news.CommentAttachmentsAdapter
import app.client.android.main.feature.feed.news.CommentDiffCallback
import app.client.android.main.feature.feed.news.CommentItem
import app.feed.news.CommentViewHolder
import app.feed.news.ItemActionListener
import app.client.android.main.feature.feed.sender.OnSenderClickListener
import app.client.android.main.feature.shared.content.FileSharingManager
import app.client.android.main.feature.shared.content.LinkClickHandler
import app.client.android.main.media.image.ImageLoader
import app.client.android.main.ui.BaseViewHolder

import com.quaranix.messenger.android.util.BasePagedListAdapter
import com.quaranix.riesemueller.engage.android.R

import o2.s.w

import q2.b.a.e

class CommentsAdapter(
    private val imageLoader: ImageLoader,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val fileTransferManager: FileTransferManager,
    private val previewManager: PreviewManager,
    private val fileSharingManager: FileSharingManager,
    private val fragment: Fragment,
    private val linkClickedHandler: LinkClickHandler,
    private val onClickSender: OnSenderClickListener,
    private val lifecycleOwner: w,
    private val openImageHandler: ItemActionListener,
    private val attachmentsSpacingItemDecoration: RecyclerView.ItemDecoration
) : BasePagedListAdapter<CommentItem, BaseViewHolder>(diffCallback, fragment), y2.d.c.d.a {
    /**
     * This is resolved once, on the first view holder creation, and every holder then gets that
     * same instance.
     */
    private val koinLazy: Lazy<e> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().a.c().c(e::class, null, null) }

    init {
        // Must run before the adapter is attached to a RecyclerView. Once it is, getItemId has to
        // return the same value for the same comment across updates.
        setHasStableIds(true)
    }

    override fun getKoin(): y2.d.c.a = q2.c.a0.a.r()

    /**
     * Stable ids come from the comment id's hash. A missing item or a null id hashes to 0, so such
     * rows all share id 0.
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

        // Each inflated row builds its own attachments list here, once per holder rather than per
        // bind. The one item decoration instance is added to every row's list.
        with(itemView.findViewById<RecyclerView>(R.id.commentAttachmentsList)) {
            layoutManager = LinearLayoutManager(fragment.l1())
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
            koinLazy.value,
            linkClickedHandler,
            onClickSender,
            fragment
        )
    }

    companion object {

        /**
         * This lives in the companion because the superclass constructor receives it before any
         * instance exists.
         */
        val diffCallback = CommentDiffCallback()
    }
}
