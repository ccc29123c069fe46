/*
 * Passes a tap on a new-colleague row to the holder's contact callback, after converting the bound
 * colleague's contact with toContact.
 */
package app.contacts.ui

import android.view.View
import app.api.toContact
import app.data.model.NewColleague

class ColleagueClickListener(
	private val holder: NewColleagueViewHolder,
	private val colleague: NewColleague
) : View.OnClickListener {
	override fun onClick(view: View) {
		holder.onClickContact.onClick(colleague.contact.toContact())
	}
}
