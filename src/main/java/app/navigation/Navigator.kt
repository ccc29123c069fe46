/*
 * Starts screens, share sheets and the likes sheet from one activity. Article links relaunch the
 * app's launcher entry with a NewsItem extra, and sender clicks are only logged. Backend-relative
 * routes and share links are resolved through SharedPrefsStorage before use.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blog.article.model.LikeTarget
import app.blog.data.Sender
import app.bookmarks.AppScreen
import app.bookmarks.sender.OnSenderClickListener
import app.likes.LikeUiItem
import app.likes2.LikesRepository
import app.likes2.PER_PAGE_LIMIT
import app.storage.SharedPrefsStorage
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quaranix.messenger.android.feature.likes.LikeListRepository
import com.quaranix.messenger.android.feature.likes.LikesAdapter
import com.quaranix.messenger.android.feature.likes.LocalDataSource
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import data.local.model.SenderItem
import data.local.model.NewsItem
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Opens the app's screens from an activity. Addresses starting with "/" are on the backend set in
 * the settings.
 */
class Navigator(val activity: Activity, private val storage: SharedPrefsStorage) : OnSenderClickListener {

    val context: Context get() = activity

    /** The app's start screen, which shows the feeds (the only AppScreen). */
    fun createIntent(screen: AppScreen): Intent =
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.packageName)

    /** The feeds screen shows the article's details. */
    fun openArticle(blogId: String?, articleId: String, slug: String) =
        activity.startActivity(createIntent(AppScreen.FEEDS).putExtra("newsItem", NewsItem(articleId, null, null)))

    /** Senders have no screen in this app. */
    fun openLink(sender: Sender) = Timber.i("No screen for %s %s", sender.type, sender.id)

    /**
     * Passes the sender's id, type and display name to openLink, which logs the type and id.
     */
    override fun onSenderClick(sender: SenderItem) = openLink(Sender(sender.id, sender.type, sender.displayName))

    /** The likers of the target (a comment), in a sheet above the fragment. */
    fun showCommentTarget(fragment: Fragment, type: TargetTypeEnum, id: String) {
        // The dependencies come from Koin's global context, since Navigator is not a Koin
        // component.
        val koin = GlobalContext.get()
        val target = LikeTarget(id, type.value)
        // A LikesRepository built for this one target; its likedItems feed the adapter below.
        val likes = koin.get<LikesRepository> { parametersOf(target) }
        val adapter = LikesAdapter(LikeListRepository(likes, LocalDataSource(koin.get())), koin.get(), this)
        val observer = Observer<PagedList<LikeUiItem>> { adapter.submitList(it) }
        // Observed on the fragment's view lifecycle, so the observer is removed at the latest when
        // that view is destroyed.
        likes.likedItems.observe(fragment.viewLifecycleOwner, observer)
        // Starts the first page fetch in the repository's own scope, and the results arrive
        // through likedItems.
        likes.launch { likes.getLikesForTarget(target, PER_PAGE_LIMIT) }
        BottomSheetDialog(activity).apply {
            // The sheet's content is a plain RecyclerView built in code, with no layout resource.
            setContentView(RecyclerView(context).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter })
            // Dismissing the sheet detaches the observer, so later pages no longer reach the
            // dismissed sheet's adapter.
            setOnDismissListener { likes.likedItems.removeObserver(observer) }
            show()
        }
    }

    /**
     * The url is resolved before it is sent, and the chooser shows title as its heading.
     */
    fun share(url: String, title: String) = activity.startActivity(
        Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storage.resolve(url)), title)
    )

    /** Opens a route of the backend, such as a file's document. */
    fun navigate(route: String) = UrlNavigator(activity).open(storage.resolve(route))
}
