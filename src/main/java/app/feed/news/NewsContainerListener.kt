/*
 * Lets a news container tell its host which of its two screens is shown.
 */
package app.feed.news

/**
 * The host of a NewsContainerFragment: hears whether the news list (true) or a news item's details
 * (false) show.
 */
interface NewsContainerListener {
    fun onNewsVisibilityChanged(visible: Boolean)
}
