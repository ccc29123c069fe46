package com.quaranix.messenger.android.io.model.receive

/** A video widget of a layout (key "video"). */
data class VideoWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: VideoWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
