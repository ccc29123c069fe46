/*
 * Turns the paged Contact list of BaseContactsAdapter into small contact rows, inflated with the
 * activity's layout inflater. In the HomeContactsListFragment scope it is also what the qualifier
 * "HomeContactsAdapter" resolves to.
 */
package com.quaranix.messenger.android.feature.contactlist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.contacts.OnClickContact
import app.image.ImageLoader
import com.quaranix.riesemueller.engage.android.R

/** The contacts with their name and avatar; a click hands the contact to [onClickContact]. */
class ContactsAdapter(
    private val onClickContact: OnClickContact,
    private val activity: FragmentActivity,
    private val imageLoader: ImageLoader,
) : BaseContactsAdapter() {

    /**
     * Every row uses one anonymous holder that caches no views, so each bind looks the views up
     * again; viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(activity.layoutInflater.inflate(R.layout.item_contact_small, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem is null for a position paging has not loaded yet, and binding then stops,
        // leaving the row as it was.
        val contact = getItem(position) ?: return
        with(holder.itemView) {
            findViewById<TextView>(R.id.itemContactSmallName).text = contact.displayName
            val avatar = findViewById<View>(R.id.itemContactSmallAvatarInclude)
            // The avatar is an included layout, and the loader gets both its image view and its
            // initials text view.
            imageLoader.load(contact, avatar.findViewById<ImageView>(R.id.avatar_view_image), avatar.findViewById<TextView>(R.id.avatar_view_initials_text))
            setOnClickListener { onClickContact.onClick(contact) }
        }
    }
}
