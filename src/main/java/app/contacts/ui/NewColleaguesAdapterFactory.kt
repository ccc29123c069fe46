package app.contacts.ui

import app.contacts.OnClickContact
import org.koin.core.scope.Scope

object NewColleaguesAdapterFactory : (Scope, y2.d.c.j.a) -> NewColleaguesAdapter {
	override fun invoke(scope: Scope, parameters: y2.d.c.j.a): NewColleaguesAdapter {
		// Throws ClassCastException unless the scoped fragment implements OnClickContact.
		val onClickContact = scope.get<HomeContactsListFragment>() as OnClickContact
		return NewColleaguesAdapter(
			scope.get(),
			onClickContact
		)
	}
}
