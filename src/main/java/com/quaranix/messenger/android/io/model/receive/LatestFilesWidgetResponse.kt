package com.quaranix.messenger.android.io.model.receive

/** A latest files widget of a layout (key "latest_files"). */
data class LatestFilesWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: LatestFilesWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
