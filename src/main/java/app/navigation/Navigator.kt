package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.blog.data.Sender
import app.bookmarks.AppScreen
import app.storage.SharedPrefsStorage
import data.local.model.NewsItem
import timber.log.Timber

/**
 * Opens the app's screens from an activity. Addresses starting with "/" are on the backend set in
 * the settings.
 */
class Navigator(val activity: Activity, private val storage: SharedPrefsStorage) {

    val context: Context get() = activity

    /** The app's start screen, which shows the feeds; the screen is named in the extra "screen". */
    fun createIntent(screen: AppScreen): Intent =
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.packageName)
            .putExtra("screen", screen.name)

    /** The feeds screen shows the article's details. */
    fun openArticle(blogId: String?, articleId: String, slug: String) =
        activity.startActivity(createIntent(AppScreen.FEEDS).putExtra("newsItem", NewsItem(articleId, null, null)))

    /** Senders have no screen in this app. */
    fun openLink(sender: Sender) = Timber.i("No screen for %s %s", sender.type, sender.id)

    fun share(url: String, type: String) = activity.startActivity(
        Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, address(url)), type)
    )

    /** Opens a route of the backend, such as a file's document. */
    fun navigate(route: String) = UrlNavigator(activity).open(address(route))

    private fun address(url: String) =
        if (url.startsWith("/")) storage.domain.orEmpty().removeSuffix("/") + url else url
}
