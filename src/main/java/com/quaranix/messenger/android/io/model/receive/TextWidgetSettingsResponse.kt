/*
 * Holds a text widget's settings: mobile visibility and md_text, both nullable.
 */
package com.quaranix.messenger.android.io.model.receive

data class TextWidgetSettingsResponse(override val _hideMobile: Boolean?, val md_text: String?) : WidgetSettingsResponse()
