/*
 * Wires two RecyclerViews to CoyoDatabase paging sources: the new colleagues list, with its
 * adapter and swipe helper, and the contacts list inside the heading ConcatAdapter. Paged lists
 * are observed with the view lifecycle, so each view recreation starts fresh observers.
 */
package app.contacts.ui

import android.os.Bundle
import android.view.View
import androidx.paging.LivePagedListBuilder
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.contacts.HomeContactsAdapter
import app.contacts.OnClickContact
import com.quaranix.messenger.android.feature.contactlist.ContactsAdapter
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.data.Contact
import com.quaranix.riesemueller.engage.android.R
import org.koin.androidx.scope.ScopeFragment

/**
 * The contacts screen: the new colleagues above the contacts, both paged from CoyoDatabase.
 * Its adapters come from its Koin scope; swiping a new colleague up or down marks it seen.
 */
class HomeContactsListFragment : ScopeFragment(R.layout.fragment_home_contacts_list), OnClickContact {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The database, its colleague DAO and all adapters come from this fragment's Koin scope,
        // so they are shared with anything else resolved there.
        val database = scope.get<CoyoDatabase>()
        val dao = database.colleagueDao()
        val newColleagues = scope.get<NewColleaguesAdapter>()
        view.findViewById<RecyclerView>(R.id.contactsList).adapter = scope.get<HomeContactsAdapter>().adapter
        view.findViewById<RecyclerView>(R.id.newColleaguesList).let { list ->
            list.adapter = newColleagues
            // The seen flag is written on Room's query executor, which keeps the database write
            // off the main thread.
            ItemTouchHelper(SwipeToRemoveCallback { database.queryExecutor.execute { dao.markSeen(contact.id) } }).attachToRecyclerView(list)
        }
        // Both sources load 20 rows per page and push each new PagedList to their adapters.
        LivePagedListBuilder(dao.newColleagues(), PAGE_SIZE).build().observe(viewLifecycleOwner, newColleagues::submitList)
        LivePagedListBuilder(dao.contacts(), PAGE_SIZE).build().observe(viewLifecycleOwner, scope.get<ContactsAdapter>()::submitList)
    }

    /** There is no contact details screen in this app: a click opens nothing. */
    override fun onClick(contact: Contact) = Unit

    private companion object {
        const val PAGE_SIZE = 20
    }
}
