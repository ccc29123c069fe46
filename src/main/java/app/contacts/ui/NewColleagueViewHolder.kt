/*
 * Row holder for a new colleague. It carries the image loader and click callback used at bind
 * time, plus the colleague last bound, which the swipe callback reads back.
 */
package app.contacts.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.contacts.OnClickContact
import app.data.model.NewColleague
import app.image.ImageLoader

class NewColleagueViewHolder(
	val view: View,
	val imageLoader: ImageLoader,
	val onClickContact: OnClickContact
) : RecyclerView.ViewHolder(view) {
	var colleague: NewColleague? = null
}
