package app.blog.article.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

/**
 * A widget of a parent's layout (e.g. a landing page): its kind, its slot and its place in the slot.
 */
@Entity(tableName = "widgets")
data class WidgetEntity(
    @PrimaryKey val widgetId: String,
    val parentId: String,
    val parentType: String,
    val type: WidgetType,
    val slot: String,
    val priority: Int,
    val settings: WidgetSettings,
)
