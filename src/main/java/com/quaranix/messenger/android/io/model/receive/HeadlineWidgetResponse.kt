package com.quaranix.messenger.android.io.model.receive

/** A headline widget of a layout (key "headline"). */
data class HeadlineWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: HeadlineWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
