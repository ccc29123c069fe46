package com.quaranix.messenger.android.io.model.receive

/** A teaser widget of a layout (key "teaser"). */
data class TeaserWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: TeaserWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
