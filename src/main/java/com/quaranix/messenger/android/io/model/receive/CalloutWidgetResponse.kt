package com.quaranix.messenger.android.io.model.receive

/** A callout widget of a layout (key "callout"). */
data class CalloutWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: CalloutWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
