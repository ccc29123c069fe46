/*
 * Binds an image widget: it sizes the card from the screen width, loads an image built from the
 * sender and document ids through ImageLoader, and wires the taps. A short tap opens the external
 * URL through UrlNavigator, but only when one is set. A long tap always shares the image path
 * through Navigator.
 */
package app.ui.widget.holder

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.image.ImageLoader
import app.navigation.Navigator
import app.navigation.UrlNavigator
import app.ui.LinkTextBinder
import app.ui.widget.WidgetViewHolder
import app.ui.widget.model.HomepageWidget
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.riesemueller.engage.android.R

class ImageWidgetViewHolder(
    view: View,
    private val imageLoader: ImageLoader,
    private val urlNavigator: UrlNavigator,
    private val navigator: Navigator
) : WidgetViewHolder(view) {

    override fun bind(widget: HomepageWidget) {
        // The widget is a third of the screen width high
        itemView.layoutParams.height =
            ((LinkTextBinder.screenWidth(itemView.context)) * (2f / 6f)).toInt()
        val settings = widget.settings as WidgetSettings.ImageWidgetSettings

        // The path is relative. For example, sender 5 and document 9 give
        // /web/senders/5/documents/9?type=XL.
        val imageUrl = with(StringBuilder()) {
            append("/web/senders/")
            append(settings.senderId)
            append("/documents/")
            append(settings.documentId)
            append("?type=XL")
            toString()
        }

        imageLoader.load(imageUrl)
            .centerCrop()
            .into(itemView.findViewById<ImageView>(R.id.imageWidgetImage))

        // A blank URL is treated the same as a null one.
        if (!settings.externalUrl.isNullOrBlank()) {
            itemView.findViewById<ImageView>(R.id.imageWidgetExternalLinkIndicator).visibility =
                View.VISIBLE
            itemView.findViewById<CardView>(R.id.imageWidgetContainer).setOnClickListener {
                urlNavigator.open(settings.externalUrl)
            }
        } else {
            itemView.findViewById<ImageView>(R.id.imageWidgetExternalLinkIndicator).visibility =
                View.GONE
            // Clearing the listener stops a recycled card from opening the previous widget's URL.
            itemView.findViewById<CardView>(R.id.imageWidgetContainer).setOnClickListener(null)
        }
        itemView.findViewById<CardView>(R.id.imageWidgetContainer).setOnLongClickListener {
            navigator.share(imageUrl, "image")
            true
        }
    }
}
