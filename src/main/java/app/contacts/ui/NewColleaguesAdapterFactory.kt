package app.contacts.ui

import app.contacts.OnClickContact
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewColleaguesAdapterFactory : (Scope, DefinitionParameters) -> NewColleaguesAdapter {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): NewColleaguesAdapter {
		// Throws ClassCastException unless the scoped fragment implements OnClickContact.
		val onClickContact = scope.get<HomeContactsListFragment>() as OnClickContact
		return NewColleaguesAdapter(
			scope.get(),
			onClickContact
		)
	}
}
