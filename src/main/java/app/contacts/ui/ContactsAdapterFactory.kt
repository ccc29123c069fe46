/*
 * Koin factory for ContactsAdapter. The scope's HomeContactsListFragment is both the contact-click
 * callback and, through requireActivity, the activity. The third argument is resolved from the
 * scope by type. requireActivity throws if the fragment is detached.
 */
package app.contacts.ui

import com.quaranix.messenger.android.feature.contactlist.ContactsAdapter
import app.contacts.OnClickContact
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContactsAdapterFactory : (Scope, DefinitionParameters) -> ContactsAdapter {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): ContactsAdapter {
		val onClickContact: OnClickContact = scope.get<HomeContactsListFragment>()
		val activity = scope.get<HomeContactsListFragment>().requireActivity()
		return ContactsAdapter(
			onClickContact,
			activity,
			scope.get()
		)
	}
}
