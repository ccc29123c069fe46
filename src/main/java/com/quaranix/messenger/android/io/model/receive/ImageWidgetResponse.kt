package com.quaranix.messenger.android.io.model.receive

/** A image widget of a layout (key "image"). */
data class ImageWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: ImageWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
