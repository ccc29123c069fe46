package com.quaranix.messenger.android.io.model.receive

/** A text widget of a layout (key "text"). */
data class TextWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: TextWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
