/*
 * Renders a text widget's settings text as Markdown into its TextView and sends tapped links to
 * the URL navigator. bind passes the holder itself to LinkTextBinder as the LinkClickHandler, so
 * onUrlClick receives the link URLs and hands them to urlNavigator. When the settings text is
 * null, bind leaves the TextView as it was.
 */
package app.ui.widget.holder

import android.view.View
import android.widget.TextView
import app.navigation.UrlNavigator
import app.ui.text.links.LinkClickHandler
import app.ui.widget.WidgetViewHolder
import app.ui.widget.model.HomepageWidget
import app.ui.LinkTextBinder
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.riesemueller.engage.android.R
import io.noties.markwon.Markwon

class TextWidgetHolder(
    view: View,
    val markwon: Markwon,
    val urlNavigator: UrlNavigator
) : WidgetViewHolder(view), LinkClickHandler {

    override fun bind(widget: HomepageWidget) {
        val settings = widget.settings as WidgetSettings.TextWidgetSettings
        val textView = view.findViewById<TextView>(R.id.textWidgetText)
        if (settings.text != null) {
            textView.text = markwon.toMarkdown(settings.text)
            LinkTextBinder.bind(textView, null, this, view)
            textView.setLinkTextColor(textView.context.getColor(R.color.action_color))
        }
    }

    override fun onUrlClick(url: String) {
        urlNavigator.open(url)
    }
}
