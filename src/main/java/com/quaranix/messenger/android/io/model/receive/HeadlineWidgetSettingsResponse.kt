/*
 * Settings of a headline widget; text may be null, _headline with its size may not.
 */
package com.quaranix.messenger.android.io.model.receive

data class HeadlineWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val text: String?,
    val _headline: Headline,
) : WidgetSettingsResponse() {
    data class Headline(val size: String)
}
