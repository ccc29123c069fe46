/*
 * Shows a bookmarking widget: an optional title, then a vertical list of the bookmarks from
 * BookmarkingWidgetSettings, shown through a BookmarksAdapter. The settings cast throws if the
 * widget carries another settings type.
 */
package app.ui.widget.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmarks.ui.BookmarksAdapter
import app.navigation.UrlNavigator
import app.storage.SharedPrefsStorage
import app.ui.widget.WidgetViewHolder
import app.ui.widget.model.HomepageWidget
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.riesemueller.engage.android.R

class BookmarkWidgetViewHolder(
    view: View,
    private val urlNavigator: UrlNavigator,
    private val sharedPrefsStorage: SharedPrefsStorage
) : WidgetViewHolder(view) {

    override fun bind(widget: HomepageWidget) {
        val settings = widget.settings as WidgetSettings.BookmarkingWidgetSettings
        itemView.findViewById<TextView>(R.id.bookmarkTitle).apply {
            text = settings.title
            // A null title removes the header from layout with GONE. An empty string counts as
            // present and stays VISIBLE.
            visibility = if (settings.title == null) View.GONE else View.VISIBLE
        }
        // Each bind creates a new adapter and layout manager, so no items carry over from the
        // row's previous widget.
        val adapter = BookmarksAdapter(
            urlNavigator,
            sharedPrefsStorage
        )
        itemView.findViewById<RecyclerView>(R.id.bookmarkingWidgetRecyclerView).apply {
            layoutManager = LinearLayoutManager(itemView.context)
            this.adapter = adapter
        }
        val bookmarks = settings.bookmarks
        synchronized(adapter) {
            adapter.bookmarks.clear()
            // Null bookmarks leave the list empty after the clear.
            if (bookmarks != null) {
                adapter.bookmarks.addAll(bookmarks)
            }
            adapter.notifyDataSetChanged()
        }
    }
}
