/*
 * Renders landing page widgets. updateItems replaces the whole list, dropping teaser and
 * unsupported entries, and redraws everything. Each row's view type is its WidgetType ordinal;
 * onCreateViewHolder turns that back into a kind and builds the matching holder with only the
 * collaborators it needs, and binding hands the widget to that holder. The compact flag reaches
 * only the callout holder.
 */
package app.feature.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.blog.article.entity.WidgetType
import app.image.ImageLoader
import app.likes2.StringRepository
import app.navigation.Navigator
import app.navigation.UrlNavigator
import app.storage.SharedPrefsStorage
import app.ui.widget.WidgetViewHolder
import app.ui.widget.holder.ArticleWidgetViewHolder
import app.ui.widget.holder.BookmarkWidgetViewHolder
import app.ui.widget.holder.ButtonWidgetViewHolder
import app.ui.widget.holder.CalloutWidgetViewHolder
import app.ui.widget.holder.DividerWidgetViewHolder
import app.ui.widget.holder.HeadlineWidgetViewHolder
import app.ui.widget.holder.ImageWidgetViewHolder
import app.ui.widget.holder.LatestBlogWidgetViewHolder
import app.ui.widget.holder.LatestFilesWidgetHolder
import app.ui.widget.holder.TextWidgetHolder
import app.ui.widget.holder.VideoWidgetHolder
import app.ui.widget.model.HomepageWidget
import com.quaranix.messenger.android.databinding.AdapterItemHomepageWidgetButtonBinding
import com.quaranix.messenger.android.databinding.AdapterItemHomepageWidgetCalloutBinding
import com.quaranix.messenger.android.databinding.AdapterItemHomepageWidgetDividerBinding
import com.quaranix.messenger.android.databinding.AdapterItemWidgetLatestFilesBinding
import com.quaranix.messenger.android.databinding.WidgetArticleBinding
import com.quaranix.messenger.android.databinding.WidgetLatestBlogBinding
import com.quaranix.riesemueller.engage.android.R
import io.noties.markwon.Markwon
import kotlin.coroutines.CoroutineContext

/**
 * The landing page's widgets, one view type per widget kind. Kinds without a holder (teaser,
 * unsupported) are not shown.
 */
class HomepageAdapter(
    private val imageLoader: ImageLoader,
    private val navigator: Navigator,
    private val urlNavigator: UrlNavigator,
    private val storage: SharedPrefsStorage,
    private val markwon: Markwon,
    private val mainDispatcher: CoroutineContext,
    private val translations: StringRepository,
    private val compact: Boolean
) : RecyclerView.Adapter<WidgetViewHolder>() {

    /**
     * Owned by the adapter and filled by copying, so it changes only through updateItems.
     */
    private val items = mutableListOf<HomepageWidget>()

    fun updateItems(widgets: List<HomepageWidget>) {
        items.clear()
        // Filtering here keeps TEASER and UNSUPPORTED from ever reaching onCreateViewHolder, where
        // they would throw.
        items.addAll(widgets.filter { it.widgetType != WidgetType.TEASER && it.widgetType != WidgetType.UNSUPPORTED })
        // A full redraw with no per-row change animation, because the old and new lists are not
        // compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Example: a DIVIDER widget gives view type 9, its position in WidgetType.
     */
    override fun getItemViewType(position: Int): Int = items[position].widgetType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflates against the parent for layout params without attaching, as RecyclerView
        // requires.
        val view = { layout: Int -> inflater.inflate(layout, parent, false) }
        // Reverses getItemViewType; the when is exhaustive over WidgetType, so a new kind needs a
        // branch here.
        return when (WidgetType.values()[viewType]) {
            WidgetType.HEADLINE -> HeadlineWidgetViewHolder(view(R.layout.widget_headline))
            WidgetType.TEXT -> TextWidgetHolder(view(R.layout.widget_text), markwon, urlNavigator)
            WidgetType.BOOKMARKING -> BookmarkWidgetViewHolder(view(R.layout.widget_bookmarking), urlNavigator, storage)
            WidgetType.IMAGE -> ImageWidgetViewHolder(view(R.layout.widget_image), imageLoader, urlNavigator, navigator)
            WidgetType.VIDEO -> VideoWidgetHolder(view(R.layout.widget_video), navigator, imageLoader, mainDispatcher)
            WidgetType.LATEST_BLOG_ARTICLES ->
                LatestBlogWidgetViewHolder(WidgetLatestBlogBinding.inflate(inflater, parent, false), navigator, imageLoader)
            WidgetType.WIKI_ARTICLE -> ArticleWidgetViewHolder(WidgetArticleBinding.inflate(inflater, parent, false), navigator)
            // The only kind whose binding also needs a lifecycle owner set before the holder uses
            // it.
            WidgetType.LATEST_FILES -> {
                val binding = AdapterItemWidgetLatestFilesBinding.inflate(inflater, parent, false)
                // Its texts are LiveData, shown while the list's lifecycle is started.
                binding.setLifecycleOwner(ViewTreeLifecycleOwner.get(parent))
                LatestFilesWidgetHolder(binding, navigator, translations, imageLoader)
            }
            WidgetType.DIVIDER -> DividerWidgetViewHolder(AdapterItemHomepageWidgetDividerBinding.inflate(inflater, parent, false))
            WidgetType.CALLOUT ->
                CalloutWidgetViewHolder(AdapterItemHomepageWidgetCalloutBinding.inflate(inflater, parent, false), compact)
            WidgetType.BUTTON ->
                ButtonWidgetViewHolder(AdapterItemHomepageWidgetButtonBinding.inflate(inflater, parent, false), urlNavigator)
            // Reached only if these kinds get past the filter in updateItems; the branch also
            // makes the when exhaustive.
            WidgetType.TEASER, WidgetType.UNSUPPORTED -> throw IllegalArgumentException("No holder for view type $viewType")
        }
    }

    /**
     * The holders do all the drawing; the adapter only passes the widget at this position.
     */
    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) = holder.bind(items[position])
}
