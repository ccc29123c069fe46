/*
 * Binds a button widget: a tap opens the configured URL through UrlNavigator, and the label and
 * colours come from ButtonWidgetSettings. Label and style are applied together, so a widget
 * without text keeps both the label and the look the recycled view had before.
 */
package app.ui.widget.holder

import com.quaranix.messenger.android.databinding.AdapterItemHomepageWidgetButtonBinding as WidgetButtonBinding
import app.navigation.UrlNavigator
import app.ui.widget.WidgetViewHolder
import app.ui.widget.model.HomepageWidget
import com.quaranix.messenger.android.io.persistence.data.ButtonStyle
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.riesemueller.engage.android.R

class ButtonWidgetViewHolder(
    private val binding: WidgetButtonBinding,
    private val urlNavigator: UrlNavigator
) : WidgetViewHolder(binding.root) {

    override fun bind(widget: HomepageWidget) {
        // This cast is unchecked, so any other settings type throws ClassCastException here.
        val settings = widget.settings as WidgetSettings.ButtonWidgetSettings
        val btn = binding.button
        btn.apply {
            setOnClickListener {
                // A null URL makes the tap do nothing. The listener is still replaced on every
                // bind, so an earlier widget's URL is not reused.
                settings.url?.let { urlNavigator.open(it) }
            }
            settings.text?.let {
                val context = btn.context
                text = it
                // Each listed style picks its own background drawable. All of them except DEFAULT
                // use white text, and DEFAULT uses the n600 colour. Any other style value leaves
                // the background and text colour as they were.
                when (settings.style) {
                    ButtonStyle.SUCCESS -> {
                        setBackgroundResource(R.drawable.button_widget_succes_background)
                        setTextColor(context.getColor(R.color.white))
                    }
                    ButtonStyle.INFO -> {
                        setBackgroundResource(R.drawable.button_widget_info_background)
                        setTextColor(context.getColor(R.color.white))
                    }
                    ButtonStyle.WARNING -> {
                        setBackgroundResource(R.drawable.button_widget_warning_background)
                        setTextColor(context.getColor(R.color.white))
                    }
                    ButtonStyle.DANGER -> {
                        setBackgroundResource(R.drawable.button_widget_danger_background)
                        setTextColor(context.getColor(R.color.white))
                    }
                    ButtonStyle.PRIMARY -> {
                        setBackgroundResource(R.drawable.button_widget_primary_background)
                        setTextColor(context.getColor(R.color.white))
                    }
                    ButtonStyle.DEFAULT -> {
                        setBackgroundResource(R.drawable.button_widget_default_background)
                        setTextColor(context.getColor(R.color.n600))
                    }
                    else -> {}
                }
            }
        }
    }
}
