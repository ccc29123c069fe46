/*
 * Click handler bound to one bookmark; each click opens its URL through the view holder's URL
 * navigator.
 */
package app.bookmarks.ui

import android.view.View
import com.quaranix.messenger.android.io.persistence.data.Bookmark

/** Opens the bookmark's URL. */
class BookmarkClickListener(
    private val holder: BookmarksAdapter.BookmarkViewHolder,
    private val bookmark: Bookmark
) : View.OnClickListener {
    override fun onClick(v: View) = holder.urlNavigator.open(bookmark.url)
}
