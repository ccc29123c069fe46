package com.quaranix.messenger.android.io.model.receive

/** A widget of a kind the app doesn't know: only whether it is hidden on mobile is read. */
data class UnsupportedWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: UnsupportedWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
