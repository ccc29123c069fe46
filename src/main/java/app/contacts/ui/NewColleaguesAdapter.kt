/*
 * Paged RecyclerView adapter for new colleagues, with items diffed by DiffItemCallback. On bind it
 * first stores the item in the holder, so the swipe callback and click listener can reach it
 * later. It then fills in the name, loads the avatar image and initials, and sets a click
 * listener.
 */
package app.contacts.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api.toContact
import app.contacts.OnClickContact
import app.data.model.NewColleague
import app.recycler.DiffItemCallback
import app.image.ImageLoader
import com.quaranix.riesemueller.engage.android.R

class NewColleaguesAdapter(
	private val imageLoader: ImageLoader,
	private val onClickContact: OnClickContact
) : PagedListAdapter<NewColleague, RecyclerView.ViewHolder>(object : DiffItemCallback<NewColleague>() {}) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return NewColleagueViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_new_colleague, parent, false),
			imageLoader,
			onClickContact
		)
	}

	// The cast holds because onCreateViewHolder only creates NewColleagueViewHolder.
	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		(viewHolder as NewColleagueViewHolder).colleague = getItem(position)
		// getItem returns null for a placeholder that has not loaded yet. Such a row is not
		// rebound, so it keeps the previous text, image and listener, although its holder's
		// colleague is now null.
		viewHolder.colleague?.let { colleague ->
			with(viewHolder.view) {
				findViewById<TextView>(R.id.contactItemSmallAvatarName).text =
					colleague.contact.displayName ?: colleague.contact.fallbackName ?: ""
				viewHolder.imageLoader.load(
					colleague.contact.toContact(),
					findViewById<View>(R.id.contactItemSmallAvatar).findViewById<ImageView>(R.id.avatar_view_image),
					findViewById<View>(R.id.contactItemSmallAvatar).findViewById<TextView>(R.id.avatar_view_initials_text)
				)
				setOnClickListener(ColleagueClickListener(viewHolder, colleague))
			}
		}
	}
}
