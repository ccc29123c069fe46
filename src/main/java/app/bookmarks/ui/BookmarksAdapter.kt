/*
 * Shows bookmarks in a RecyclerView. The adapter owns a mutable list that callers fill. It
 * inflates one item view per row, and on bind it writes the title or URL, a one-character label
 * and the visibility of an external-link icon. The icon check compares the host of the bookmark
 * URL with the host parsed from the stored domain preference. Each bind gives the row a new click
 * listener built from its holder and bookmark.
 */
package app.bookmarks.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.navigation.UrlNavigator
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.persistence.data.Bookmark
import com.quaranix.riesemueller.engage.android.R
import java.net.URI

class BookmarksAdapter(
	val urlNavigator: UrlNavigator,
	val sharedPrefsStorage: SharedPrefsStorage
) : RecyclerView.Adapter<BookmarksAdapter.BookmarkViewHolder>() {

	/**
	 * Callers change this list directly, and nothing shown here calls a notify method, so rows
	 * update only after the caller notifies the adapter.
	 */
	val bookmarks = mutableListOf<Bookmark>()

	class BookmarkViewHolder(
		itemView: View,
		val urlNavigator: UrlNavigator,
		val sharedPrefsStorage: SharedPrefsStorage
	) : RecyclerView.ViewHolder(itemView)

	override fun getItemCount(): Int = bookmarks.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder {
		return BookmarkViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.bookmark_widget_item_view, parent, false),
			urlNavigator,
			sharedPrefsStorage
		)
	}

	override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
		val bookmark = bookmarks[position]
		with(holder.itemView) {
			// Untitled bookmarks show their URL instead; the label is the first character,
			// upper-cased, and empty for an empty URL.
			if (bookmark.title.isNotEmpty()) {
				findViewById<TextView>(R.id.bookmarkItemText).text = bookmark.title
				findViewById<TextView>(R.id.bookmarkItemLabel).text = bookmark.title.first().toUpperCase().toString()
			} else {
				findViewById<TextView>(R.id.bookmarkItemText).text = bookmark.url
				findViewById<TextView>(R.id.bookmarkItemLabel).text = bookmark.url.take(1).toUpperCase()
			}

			// The external-link icon is hidden for bookmarks on the configured domain
			val domain = holder.sharedPrefsStorage.domain?.let { Uri.parse(it).host }
			// A null or empty URL, or one that java.net.URI cannot parse, counts as external. If
			// both hosts are null, for example with no stored domain and a relative URL, they
			// compare equal and the icon is hidden.
			val isInternalUrl = (bookmark.url ?: "")
				.takeIf { it.isNotEmpty() }
				?.let { url ->
					try {
						URI(url).host == domain
					} catch (_: Exception) {
						false
					}
				} ?: false
			findViewById<ImageView>(R.id.bookmarkExternalLink).isVisible = !isInternalUrl

			setOnClickListener(BookmarkClickListener(holder, bookmark))
		}
	}
}
