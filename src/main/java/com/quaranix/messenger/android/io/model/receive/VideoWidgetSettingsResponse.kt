/*
 * Holds a video widget's settings: its URL, title and description, all nullable.
 */
package com.quaranix.messenger.android.io.model.receive

data class VideoWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val _url: String?,
    val title: String?,
    val description: String?,
) : WidgetSettingsResponse()
