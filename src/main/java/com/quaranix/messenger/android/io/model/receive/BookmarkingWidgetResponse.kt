package com.quaranix.messenger.android.io.model.receive

/** A bookmarking widget of a layout (key "bookmarking"). */
data class BookmarkingWidgetResponse(
    override val id: String,
    override val key: String,
    override val slot: String,
    override val priority: Int,
    override val settings: BookmarkingWidgetSettingsResponse,
) : WidgetResponse(id, key, slot, priority, settings)
