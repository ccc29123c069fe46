/*
 * Sends one BLOG_ARTICLE analytics event for the view model's current article, keyed by its id; if
 * the response, its data or the id is null, nothing is sent.
 */
package app.feed.news

import app.model.blog.BlogArticle2
import app.util.Response
import com.quaranix.messenger.android.io.model.send.AnalyticsEventType

internal class TrackBlogArticleAction(private val viewModel: FeedViewModel) {

    fun trackReachedBlogArticle() {
        val response: Response<BlogArticle2>? = viewModel.article.value
        if (response != null) {
            val article: BlogArticle2? = response.data
            if (article != null) {
                val blogId: String? = article.id
                if (blogId != null) {
                    viewModel.analytics.trackEvent(blogId, AnalyticsEventType.BLOG_ARTICLE)
                }
            }
        }
    }

}
