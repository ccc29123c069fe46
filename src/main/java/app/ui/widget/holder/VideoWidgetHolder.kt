/*
 * Binds a video widget by showing the title and description only when they are non-blank, sizing a
 * preview image from the display width, and launching the video URL when the image is tapped. A
 * tap starts an ACTION_VIEW intent through the navigator's context, so an installed app that
 * handles that URI opens it, and a null url makes the tap do nothing. The preview image is loaded
 * only when the content is a PreviewImage with a non-blank URL.
 */
package app.ui.widget.holder

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.image.ImageLoader
import app.navigation.Navigator
import app.ui.widget.WidgetViewHolder
import app.ui.widget.model.HomepageWidget
import app.ui.widget.model.WidgetContent
import app.ui.LinkTextBinder
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.riesemueller.engage.android.R
import kotlin.coroutines.CoroutineContext

class VideoWidgetHolder(
    view: View,
    val navigator: Navigator,
    val imageLoader: ImageLoader,
    val coroutineCtx: CoroutineContext
) : WidgetViewHolder(view) {

    override fun bind(widget: HomepageWidget) {
        val settings = widget.settings as WidgetSettings.VideoWidgetSettings
        // Both null and whitespace-only titles hide the view, and because holders are reused, each
        // branch sets the visibility explicitly.
        if (settings.title != null && !settings.title.isBlank()) {
            val titleView = view.findViewById<TextView>(R.id.videoWidgetTitle)
            titleView.visibility = View.VISIBLE
            titleView.text = settings.title
        } else {
            val titleView = view.findViewById<TextView>(R.id.videoWidgetTitle)
            titleView.visibility = View.GONE
        }

        if (settings.description != null && !settings.description.isBlank()) {
            val descriptionView = view.findViewById<TextView>(R.id.videoWidgetDescription)
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = settings.description
        } else {
            val descriptionView = view.findViewById<TextView>(R.id.videoWidgetDescription)
            descriptionView.visibility = View.GONE
        }

        val image = view.findViewById<AppCompatImageView>(R.id.videoWidgetPreviewImage)
        image.setOnClickListener {
            settings.url?.let {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                navigator.context.startActivity(intent)
            }
        }

        val content = widget.content
        if (content is WidgetContent.PreviewImage) {
            content.imageUrl?.let {
                if (!it.isBlank()) {
                    val ratio = 0.5625
                    val deviceWidth = LinkTextBinder.displayWidth(view.context)
                    // The height follows the display width, not the view's own width: with a 1080
                    // px display, 0.5625 × 1080 = 607.5, which toInt truncates to 607 px.
                    image.layoutParams.height = (ratio * deviceWidth).toInt()
                    // Prefix URLs that lack an http or https scheme (including protocol-relative ones)
                    val imageUrl = if (!it.startsWith("https://") && !it.startsWith("http://")) {
                        "https:" + (if (it.startsWith("//")) "" else "//") + it
                    } else {
                        it
                    }
                    imageLoader.load(imageUrl).into(image)
                }
            }
        }
    }
}
