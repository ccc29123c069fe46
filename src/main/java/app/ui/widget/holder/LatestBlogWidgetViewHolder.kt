/*
 * Binds a latest-blog widget: a titled vertical list of articles shown through a new
 * LatestBlogAdapter, whose teaser images follow the showTeaserImage setting. The settings must be
 * LatestBlogArticleWidgetSettings or the cast throws. The content is optional.
 */
package app.ui.widget.holder

import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmarks.ui.LatestBlogAdapter
import com.quaranix.messenger.android.databinding.WidgetLatestBlogBinding
import app.image.ImageLoader
import app.navigation.Navigator
import app.ui.widget.WidgetViewHolder
import app.ui.widget.model.HomepageWidget
import app.ui.widget.model.WidgetContent
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.riesemueller.engage.android.R

class LatestBlogWidgetViewHolder(
    private val binding: WidgetLatestBlogBinding,
    private val navigator: Navigator,
    private val imageLoader: ImageLoader
) : WidgetViewHolder(binding.root) {

    override fun bind(widget: HomepageWidget) {
        val settings = widget.settings as WidgetSettings.LatestBlogArticleWidgetSettings
        // Each bind builds a new adapter, so articles from the row's previous widget are never
        // shown.
        val adapter =
            LatestBlogAdapter(
                imageLoader,
                navigator,
                settings.showTeaserImage
            )
        binding.latestBlogList.apply {
            layoutManager = LinearLayoutManager(itemView.context)
            setAdapter(adapter)
        }
        // A null title falls back to the homepage_blog_widget_default_title string resource.
        binding.latestBlogTitle.text = settings.title ?: binding.latestBlogTitle.context.getString(
            R.string.homepage_blog_widget_default_title
        )
        (widget.content as? WidgetContent.LatestBlogArticles)?.let {
            synchronized(adapter) {
                adapter.items.clear()
                it.articles?.let { articles ->
                    adapter.items.addAll(articles)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
