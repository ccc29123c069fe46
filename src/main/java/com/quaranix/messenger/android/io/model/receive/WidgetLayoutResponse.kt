/*
 * Describes a layout whose rows hold slots by name; widgets maps each slot key to that slot's
 * widgets, which NetworkModule's Moshi parses by their key.
 */
package com.quaranix.messenger.android.io.model.receive

/**
 * A widget layout: its rows of slots, and the widgets of each slot keyed
 * "layout-<name>-slot-<slot name>".
 */
data class WidgetLayoutResponse(
    val name: String,
    val settings: Settings,
    val widgets: Map<String, List<WidgetResponse>>,
) {
    data class Settings(val rows: List<Row>?)

    data class Row(val slots: List<Slot>?)

    data class Slot(val name: String)
}
