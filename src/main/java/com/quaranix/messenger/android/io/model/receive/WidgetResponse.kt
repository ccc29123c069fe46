package com.quaranix.messenger.android.io.model.receive

/**
 * One widget of a layout; each kind of widget narrows settings to its own type.
 */
abstract class WidgetResponse(
    open val id: String,
    open val key: String,
    open val slot: String,
    open val priority: Int,
    open val settings: WidgetSettingsResponse,
)
