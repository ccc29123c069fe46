/*
 * Settings of a divider widget, with an optional text.
 */
package com.quaranix.messenger.android.io.model.receive

data class DividerWidgetSettingsResponse(override val _hideMobile: Boolean?, val text: String?) : WidgetSettingsResponse()
