package com.quaranix.messenger.android.io.model.receive

/** A divider widget of a layout (key "divider"). */
data class DividerWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: DividerWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
