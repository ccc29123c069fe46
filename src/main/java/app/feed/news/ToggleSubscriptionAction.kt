/*
 * Passes a subscription toggle for the article to the view model's repository, and does nothing if
 * the article is null.
 */
package app.feed.news

import app.model.blog.BlogArticle2

internal class ToggleSubscriptionAction(private val viewModel: FeedViewModel,
                                        private val article: BlogArticle2?) {

    suspend fun toggleSubscription() {
        article?.let {
            viewModel.repository.toggleSubscription(it)
        }
    }

}
