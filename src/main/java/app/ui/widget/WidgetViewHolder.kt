/*
 * Base row holder for landing page widgets; each subclass fills its view from a HomepageWidget in
 * bind.
 */
package app.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.widget.model.HomepageWidget

/** A landing page widget's row. */
abstract class WidgetViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(widget: HomepageWidget)
}
