/*
 * Koin factory for NewColleaguesAdapter. The image loader is resolved from the scope by type, and
 * the scope's HomeContactsListFragment acts as the contact-click callback.
 */
package app.contacts.ui

import app.contacts.OnClickContact
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewColleaguesAdapterFactory : (Scope, DefinitionParameters) -> NewColleaguesAdapter {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): NewColleaguesAdapter {
		val onClickContact: OnClickContact = scope.get<HomeContactsListFragment>()
		return NewColleaguesAdapter(
			scope.get(),
			onClickContact
		)
	}
}
