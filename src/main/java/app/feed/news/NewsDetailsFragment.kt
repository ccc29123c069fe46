package app.feed.news

import androidx.fragment.app.viewModels
import app.core.BaseFragment
import data.local.model.NewsItem

/** The details of a news item; back returns to the news list of its NewsContainerFragment. */
class NewsDetailsFragment : BaseFragment() {
    lateinit var newsItem: NewsItem
    val viewModel: FeedViewModel by viewModels()

    override fun onBackPressed(): Boolean {
        (parentFragment as NewsContainerFragment).showFeeds()
        return true
    }
}
