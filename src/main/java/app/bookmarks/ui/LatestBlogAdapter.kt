/*
 * Shows blog articles as widget rows: each row gets the title, a formatted publish time, the
 * sender name, an optional wide teaser image and a one-letter avatar, and a tap opens the article.
 * The adapter passes its image loader, navigator and image flag to each view holder it creates.
 * onBindViewHolder reads them back from the holder, and NewsItemClickListener reads the navigator
 * from it too. The items list is filled from outside the adapter.
 */
package app.bookmarks.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.navigation.Navigator
import data.local.model.BlogArticle
import com.quaranix.messenger.android.databinding.LatestBlogWidgetItemViewBinding
import app.image.ImageLoader
import util.toDisplayTime
import java.util.Locale

class LatestBlogAdapter(
    val imageLoader: ImageLoader,
    val navigator: Navigator,
    val showImages: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list, read by position in getItemCount, getItemId and onBindViewHolder.
     */
    val items: MutableList<BlogArticle> = mutableListOf()

    init {
        // Stable ids let RecyclerView match rows across data changes by getItemId rather than by
        // position.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Row id is the hash of the article id widened to Long, so the same article id always gives
     * the same row id.
     */
    override fun getItemId(position: Int): Long = items[position].id.hashCode().toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds LatestBlogViewHolder.
        val viewHolder = holder as LatestBlogViewHolder
        val item = items[position]
        val newsItem = viewHolder.binding.newsItem

        newsItem.newsItemTitle.setText(item.title)
        // A missing publish date shows as empty text.
        newsItem.newsItemTime.setText(item.publishDate?.toDisplayTime().orEmpty())
        newsItem.newsItemSenderName.setText(item.senderName)

        newsItem.background.apply {
            // The image needs showImages plus both ids. If any is missing, the background is
            // hidden, which also clears an image left on a recycled row.
            if (viewHolder.showImages && item.teaserImageWideFileId != null && item.teaserImageWideSenderId != null) {
                isVisible = true

                // Relative path from the two ids; e.g. sender 7 and file 12 give
                // "/web/senders/7/documents/12?type=L".
                val url = "/web/senders/${item.teaserImageWideSenderId}/documents/${item.teaserImageWideFileId}?type=L"
                viewHolder.imageLoader.loadImageFromUrl(url)
                    .into(newsItem.background)
            } else {
                isVisible = false
            }
        }

        // Only the sender name's first letter is passed, uppercased in the default locale, e.g.
        // "blog" gives "B"; an empty name gives "".
        viewHolder.imageLoader.loadAvatar(
            null, item.senderName.take(1).uppercase(Locale.getDefault()), null,
            newsItem.avatarImage, newsItem.avatarText
        )

        newsItem.newsItemTeaser.isVisible = false

        // A new listener per bind holds this row's article, so a recycled row opens the article it
        // now shows.
        newsItem.root.setOnClickListener(NewsItemClickListener(viewHolder, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LatestBlogWidgetItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LatestBlogViewHolder(binding, imageLoader, navigator, showImages)
    }

    /**
     * Carries the adapter's dependencies so that bind code and the click listener can reach them
     * through the holder alone.
     */
    class LatestBlogViewHolder(
        val binding: LatestBlogWidgetItemViewBinding,
        val imageLoader: ImageLoader,
        val navigator: Navigator,
        val showImages: Boolean
    ) : RecyclerView.ViewHolder(binding.root)

}
