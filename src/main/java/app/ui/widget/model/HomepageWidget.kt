package app.ui.widget.model

import app.blog.article.entity.WidgetType
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

/**
 * A widget as the landing page shows it: its settings, and the content fetched for it (null for
 * kinds that have none).
 */
data class HomepageWidget(
    val widgetId: String,
    val parentId: String,
    val widgetType: WidgetType,
    val slot: String,
    val priority: Int,
    val settings: WidgetSettings,
    val content: WidgetContent?,
)
