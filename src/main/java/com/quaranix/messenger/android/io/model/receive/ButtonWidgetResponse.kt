package com.quaranix.messenger.android.io.model.receive

/** A button widget of a layout (key "button"). */
data class ButtonWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: ButtonWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
