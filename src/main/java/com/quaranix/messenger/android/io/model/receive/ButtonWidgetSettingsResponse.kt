/*
 * Settings of a button widget; text and _url may be null, _button may not.
 */
package com.quaranix.messenger.android.io.model.receive

data class ButtonWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val text: String?,
    val _url: String?,
    val _button: Button,
) : WidgetSettingsResponse() {
    data class Button(val btnClass: String)
}
