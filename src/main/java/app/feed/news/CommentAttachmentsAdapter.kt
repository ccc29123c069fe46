/*
 * Lists a comment's attachments as single-line text rows from a platform layout; each row shows
 * the name and reports taps to the ItemActionListener as an "open" action with the attachment id.
 */
package app.feed.news

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.client.android.main.data.files.FileTransferManager
import app.client.android.main.data.files.PreviewManager
import app.client.android.main.feature.shared.content.FileSharingManager
import app.image.ImageLoader
import com.quaranix.messenger.android.io.persistence.data.Attachment

/** The files attached to a comment, by name; a tap hands the file's id to the open handler. */
class CommentAttachmentsAdapter(
    private val imageLoader: ImageLoader,
    private val fileTransferManager: FileTransferManager,
    private val fileSharingManager: FileSharingManager,
    private val lifecycleOwner: LifecycleOwner,
    private val previewManager: PreviewManager,
    private val openImageHandler: ItemActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter; the caller must trigger the redraw.
     */
    var attachments: List<Attachment> = listOf()

    override fun getItemCount() = attachments.size

    /**
     * The root of simple_list_item_1 is a TextView, which onBindViewHolder casts to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val attachment = attachments[position]
        (holder.itemView as TextView).text = attachment.name
        // The listener captures this position's attachment, so a rebound row reports its new one.
        holder.itemView.setOnClickListener { openImageHandler.onItemAction(attachment.id, "open") }
    }
}
