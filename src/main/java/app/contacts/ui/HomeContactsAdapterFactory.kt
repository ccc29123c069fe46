/*
 * Koin factory for HomeContactsAdapter. It is built from the activity of the scope's
 * HomeContactsListFragment and the BaseContactsAdapter registered under the qualifier
 * "HomeContactsAdapter", fetched without parameters. requireActivity throws if the fragment is
 * detached.
 */
package app.contacts.ui

import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import app.contacts.HomeContactsAdapter
import org.koin.core.qualifier.named
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HomeContactsAdapterFactory : (Scope, DefinitionParameters) -> HomeContactsAdapter {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): HomeContactsAdapter {
		return HomeContactsAdapter(
			scope.get<HomeContactsListFragment>().requireActivity(),
			scope.get<BaseContactsAdapter>(qualifier = named("HomeContactsAdapter"), parameters = null)
		)
	}
}
