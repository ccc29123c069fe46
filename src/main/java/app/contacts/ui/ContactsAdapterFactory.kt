package app.contacts.ui

import com.quaranix.messenger.android.feature.contactlist.ContactsAdapter
import app.contacts.OnClickContact
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContactsAdapterFactory : (Scope, DefinitionParameters) -> ContactsAdapter {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): ContactsAdapter {
		// The scoped fragment must implement OnClickContact, or this cast throws
		// ClassCastException.
		val onClickContact = scope.get<HomeContactsListFragment>() as OnClickContact
		// Throws if the fragment is not attached to an activity.
		val requireActivity = scope.get<HomeContactsListFragment>().requireActivity()
		return ContactsAdapter(
			onClickContact,
			requireActivity,
			scope.get()
		)
	}
}
