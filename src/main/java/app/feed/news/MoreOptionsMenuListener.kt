/*
 * Handles toolbar menu clicks on the news details screen. The more-options item opens a
 * MoreOptionsDialog that offers to share the fragment's current article, and confirming that
 * option builds the article's web address and passes it to LinkTextBinder.openUrl. Data goes from
 * the view model's article into a ShareBlogItem and a ShareBlogCallback, and the callback reaches
 * back through this listener to the fragment for the environment host and the context.
 */
package app.feed.news

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.feed.options.MoreOptionCallback
import app.feed.options.MoreOptionsDialog
import app.model.blog.BlogArticle2
import app.options.MoreOptionItem
import app.options.ShareBlogItem
import app.ui.LinkTextBinder
import com.quaranix.riesemueller.engage.android.R
import timber.log.Timber

internal class MoreOptionsMenuListener(private val newsDetailsFragment: NewsDetailsFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.moreOptionsMenu) {
            // With no article response loaded yet, the click is consumed and nothing happens.
            val response = newsDetailsFragment.viewModel.article.value ?: return true

            val article = response.data
            // The dialog is offered only when sender type, sender id and app id or slug are all
            // present; the article id is not checked here.
            if (article?.senderType != null && article.senderId != null && article.appIdOrSlug != null) {
                val optionsDialog = MoreOptionsDialog()
                val activity = newsDetailsFragment.requireActivity()
                optionsDialog.show(
                    activity.supportFragmentManager,
                    ShareBlogItem(article.senderType, article.senderId, article.appIdOrSlug, article.id),
                    false,
                    ShareBlogCallback(article, this)
                )
            }
        }
        // Every item click is reported as handled, whatever its id.
        return true
    }

    internal class ShareBlogCallback(private val article: BlogArticle2,
                                     private val listener: MoreOptionsMenuListener) : MoreOptionCallback {
        override fun <T : MoreOptionItem> onOptionSelected(moreOptionItem: T) {
            // NO OP
        }

        override fun <T : MoreOptionItem> onOptionConfirmed(moreOptionItem: T) {
            val environment = listener.newsDetailsFragment.getEnvironment()
            // These !! mirror the checks made before the dialog was shown; the id was not among
            // them, so a null id throws here.
            val senderType = article.senderType!!
            val senderId = article.senderId!!
            val appIdOrSlug = article.appIdOrSlug!!
            val id = article.id!!
            // web address of the blog post on the current backend host
            val url = "https://${environment.backend.getHost()}/$senderType/$senderId/apps/blog/$appIdOrSlug/view/$id"
            Timber.d("Blog post URL: $url")
            val context = listener.newsDetailsFragment.context
            // The context is null once the fragment is detached, and the address is then not
            // opened.
            if (context != null) {
                LinkTextBinder.openUrl(context, url)
            }
        }
    }
}
