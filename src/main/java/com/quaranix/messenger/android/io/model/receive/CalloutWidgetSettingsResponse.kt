/*
 * Settings of a callout widget; md_text may be null, _callout may not.
 */
package com.quaranix.messenger.android.io.model.receive

data class CalloutWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val md_text: String?,
    val _callout: Callout,
) : WidgetSettingsResponse() {
    data class Callout(val alertClass: String)
}
