/*
 * Shows the optional label of a divider widget from DividerWidgetSettings.
 */
package app.ui.widget.holder

import android.view.View
import com.quaranix.messenger.android.databinding.AdapterItemHomepageWidgetDividerBinding as WidgetDividerBinding
import app.ui.widget.WidgetViewHolder
import app.ui.widget.model.HomepageWidget
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

class DividerWidgetViewHolder(
    private val binding: WidgetDividerBinding
) : WidgetViewHolder(binding.root) {

    override fun bind(widget: HomepageWidget) {
        // This cast is unchecked, so a widget with other settings throws ClassCastException.
        val settings = widget.settings as WidgetSettings.DividerWidgetSettings
        binding.dividerText.apply {
            // Only non-null text makes the divider label visible. Null text hides it.
            settings.text?.let {
                visibility = View.VISIBLE
                text = it
            } ?: run { visibility = View.GONE }
        }
    }
}
