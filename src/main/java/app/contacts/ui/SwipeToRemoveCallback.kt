/*
 * Item-touch callback for new-colleague rows. Dragging is off, and a swipe up or down counts as
 * removal: the given receiver lambda runs on the holder's bound colleague. Nothing runs if that
 * colleague is null, and the cast expects every swiped holder to be a NewColleagueViewHolder.
 */
package app.contacts.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.data.model.NewColleague

class SwipeToRemoveCallback(private val onRemoveNewColleague: NewColleague.() -> Unit) :
	ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.UP or ItemTouchHelper.DOWN) {
	override fun onMove(
		recyclerView: RecyclerView,
		viewHolder: RecyclerView.ViewHolder,
		target: RecyclerView.ViewHolder
	): Boolean {
		return false
	}

	override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
		(viewHolder as NewColleagueViewHolder).colleague?.onRemoveNewColleague()
	}
}
