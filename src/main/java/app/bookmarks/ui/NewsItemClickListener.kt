/*
 * Opens the feeds screen for a tapped latest-blog article. It wraps the article id in a NewsItem,
 * puts that and a fromExternal flag of true into an intent from the holder's navigator, and starts
 * it from the navigator's activity.
 */
package app.bookmarks.ui

import android.view.View
import app.navigation.Navigator
import app.bookmarks.AppScreen
import data.local.model.BlogArticle
import data.local.model.NewsItem

class NewsItemClickListener(
    private val viewHolder: LatestBlogAdapter.LatestBlogViewHolder,
    private val item: BlogArticle
) : View.OnClickListener {
    override fun onClick(v: View) {
        val nav: Navigator = viewHolder.navigator
        // A latest blog article carries no content or summary text.
        val newsItem = NewsItem(
            item.id,
            null,
            null
        )

        val intent = nav.createIntent(AppScreen.FEEDS)
        intent.putExtra("newsItem", newsItem)
        intent.putExtra("fromExternal", true)
        nav.activity.startActivity(intent)
    }
}
