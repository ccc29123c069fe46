/*
 * Joins a one-row heading adapter and the given contacts adapter into one ConcatAdapter, heading
 * first, so a single RecyclerView shows both.
 */
package app.contacts

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.riesemueller.engage.android.R

/** The home screen's contacts list: a "Contacts" heading, then the contacts of [contacts]. */
class HomeContactsAdapter(private val activity: FragmentActivity, contacts: BaseContactsAdapter) {
    val adapter = ConcatAdapter(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Always one row, so the heading shows even when there are no contacts.
        override fun getItemCount() = 1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(activity.layoutInflater.inflate(R.layout.item_contacts_heading, parent, false)) {}
        // Nothing to bind, because the heading layout is static.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }, contacts)
}
