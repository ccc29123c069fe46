/*
 * Shows one news article and its comments. FeedViewModel supplies the article, the subscription
 * state and the comment count through LiveData observed on the view's lifecycle. Each article
 * posted fills the toolbar, the sender line and the content, then points the embedded
 * CommentsFragment at the article and records it as reached.
 */
package app.feed.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.core.BaseFragment
import app.storage.Environment
import app.util.DateFormats
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.riesemueller.engage.android.R
import data.local.model.NewsItem
import io.noties.markwon.Markwon
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The details of a news item: its article (title, sender, date, text), the subscription to it and
 * the more-options menu, with the article's comments below. A shown article counts as reached.
 * Back returns to the news list of its NewsContainerFragment.
 */
class NewsDetailsFragment : BaseFragment() {
    lateinit var newsItem: NewsItem
    val viewModel: FeedViewModel by viewModel()

    fun getEnvironment() = Environment(get())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_news_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.newsDetailsToolbar)
        toolbar.inflateMenu(R.menu.news_details)
        toolbar.setOnMenuItemClickListener(MoreOptionsMenuListener(this))
        val subscribe = view.findViewById<CheckBox>(R.id.newsDetailsSubscribe)
        // The article is read at click time, so a click before any article has loaded passes null.
        subscribe.setOnClickListener { launch { ToggleSubscriptionAction(viewModel, viewModel.article.value?.data).toggleSubscription() } }
        // The box's checked state follows the repository's subscribed value, not the click itself.
        viewModel.repository.subscribed.observe(viewLifecycleOwner, Observer { subscribe.isChecked = it })
        viewModel.commentCount.observe(viewLifecycleOwner, CommentCountObserver(this))
        viewModel.article.observe(viewLifecycleOwner, Observer { response ->
            val article = response.data ?: return@Observer
            // The view is made visible only once a response with data arrives; a response without
            // data changes nothing.
            view.isVisible = true
            toolbar.title = article.title
            // Joins the sender name and the formatted date with " · ", and shows only the one that
            // is present when the other is null.
            view.findViewById<TextView>(R.id.newsDetailsSender).text =
                listOfNotNull(article.senderName, article.publishDate?.let { DateFormats.formatDate(it) }).joinToString(" · ")
            view.findViewById<TextView>(R.id.newsDetailsContent).text = get<Markwon>().toMarkdown(article.content.orEmpty())
            (childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment)
                .show(CommentTarget(TargetTypeEnum.BLOG_ARTICLE.value, article.senderId, article.id ?: return@Observer))
            // Reached only when the article has an id, because the comments step above returns
            // early otherwise. It runs again for every article posted.
            TrackBlogArticleAction(viewModel).trackReachedBlogArticle()
        })
    }

    override fun onBackPressed(): Boolean {
        (parentFragment as NewsContainerFragment).showFeeds()
        // Returning true consumes the back press after the container switches back to the feeds.
        return true
    }
}
