/*
 * Binds a callout widget: a block of text whose margins depend on the compact flag given at
 * construction, and whose background and text colour depend on CalloutStyle. Every change sits
 * inside the text null check, so a callout without text keeps its previous layout params, text and
 * colours.
 */
package app.ui.widget.holder

import android.widget.FrameLayout
import com.quaranix.messenger.android.databinding.AdapterItemHomepageWidgetCalloutBinding as WidgetCalloutBinding
import app.extensions.dimenToPx
import app.ui.widget.WidgetViewHolder
import app.ui.widget.model.HomepageWidget
import com.quaranix.messenger.android.io.persistence.data.CalloutStyle
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.riesemueller.engage.android.R

class CalloutWidgetViewHolder(
    private val binding: WidgetCalloutBinding,
    private val compact: Boolean
) : WidgetViewHolder(binding.root) {

    override fun bind(widget: HomepageWidget) {
        val settings = widget.settings as WidgetSettings.CalloutWidgetSettings
        binding.calloutText.apply {
            settings.text?.let {
                val params: FrameLayout.LayoutParams
                // Compact rows sit flush, with zero margins. Otherwise the content_margin
                // dimension, converted to pixels by dimenToPx, is applied to all four sides.
                if (compact) {
                    params =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(0, 0, 0, 0)
                        }
                } else {
                    params =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            context.dimenToPx(R.dimen.content_margin).also {
                                setMargins(it, it, it, it)
                            }
                        }
                }
                // New FrameLayout.LayoutParams replace whatever the view had, so the width is
                // always MATCH_PARENT and the height WRAP_CONTENT.
                layoutParams = params
                text = it
                // Each style pairs a tinted background with a colour resource: SUCCESS uses g500,
                // INFO b500, WARNING o500 and DANGER r500. Any style not listed here leaves the
                // background and text colour unchanged.
                when (settings.style) {
                    CalloutStyle.SUCCESS -> {
                        setBackgroundResource(R.drawable.callout_widget_succes_background)
                        setTextColor(context.getColor(R.color.g500))
                    }

                    CalloutStyle.INFO -> {
                        setBackgroundResource(R.drawable.callout_widget_info_background)
                        setTextColor(context.getColor(R.color.b500))
                    }

                    CalloutStyle.WARNING -> {
                        setBackgroundResource(R.drawable.callout_widget_warning_background)
                        setTextColor(context.getColor(R.color.o500))
                    }

                    CalloutStyle.DANGER -> {
                        setBackgroundResource(R.drawable.callout_widget_danger_background)
                        setTextColor(context.getColor(R.color.r500))
                    }
                    else -> {}
                }
            }
        }
    }
}
