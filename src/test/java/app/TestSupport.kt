/*
 * Helpers shared by the Robolectric tests. load reads the first ten rows of a Room paging factory
 * through io, because Room rejects queries on the main thread that Robolectric tests run on. texts
 * flattens a view tree into its visible strings, and loggedErrors hands back a list that a planted
 * Timber tree keeps filling.
 */
package app

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.DataSource
import androidx.room.paging.LimitOffsetDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/** Runs the block off the main thread: Room refuses queries on it. */
fun <T> io(block: suspend CoroutineScope.() -> T) = runBlocking(Dispatchers.IO, block)

/** The first ten rows of a Room data source, read as the pager reads them. */
fun <T : Any> DataSource.Factory<Int, T>.load() = io { (create() as LimitOffsetDataSource<T>).loadRange(0, 10) }

/** The texts of the shown text views in and under the view, in layout order. */
fun texts(view: View): List<String> = when {
    // A hidden view drops its whole subtree, since isShown is false whenever the view or any
    // ancestor is not visible.
    !view.isShown -> listOf()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> listOf()
}

/** The throwables logged at error level from now on, as the ErrorHandler logs them. */
fun loggedErrors() = mutableListOf<Throwable?>().also { errors ->
    Timber.plant(object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Only error-level logs are kept, and the throwable may be null. The planted tree
            // stays active after the call returns, so the list keeps growing.
            if (priority == Log.ERROR) errors += t
        }
    })
}
