/*
 * Binds a headline widget by writing the text from HeadlineWidgetSettings into the headlineText
 * view, which is looked up with findViewById on each bind.
 */
package app.ui.widget.holder

import android.view.View
import android.widget.TextView
import app.ui.widget.WidgetViewHolder
import app.ui.widget.model.HomepageWidget
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.riesemueller.engage.android.R

class HeadlineWidgetViewHolder(view: View) : WidgetViewHolder(view) {

    override fun bind(widget: HomepageWidget) {
        val settings = widget.settings as WidgetSettings.HeadlineWidgetSettings
        itemView.findViewById<TextView>(R.id.headlineText).apply {
            // Null text clears the view rather than keeping a recycled headline.
            text = settings.text
        }
    }
}
