package app.bookmarks.ui

import android.view.View
import app.Navigator
import app.bookmarks.AppScreen
import data.local.model.BlogArticle
import data.local.model.NewsItem

class NewsItemClickListener(
    private val viewHolder: LatestBlogAdapter.LatestBlogViewHolder,
    private val item: BlogArticle
) : View.OnClickListener {
    override fun onClick(v: View) {
        val nav: Navigator = viewHolder.navigator
        // Content and summary text may be null when their params are absent.
        val newsItem = NewsItem(
            item.id,
            item.content.params?.text,
            item.summary.params?.text
        )

        // The feeds screen gets the article as a NewsItem extra, with fromExternal always set to
        // true.
        val intent = nav.createIntent(AppScreen.FEEDS)
        intent.putExtra("newsItem", newsItem)
        intent.putExtra("fromExternal", true)
        nav.activity.startActivity(intent)
    }
}
