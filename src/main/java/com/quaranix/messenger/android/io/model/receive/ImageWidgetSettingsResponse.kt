/*
 * Settings of an image widget; _image names a document and its sender, while _url and _linkTarget
 * are optional.
 */
package com.quaranix.messenger.android.io.model.receive

data class ImageWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val _image: Image?,
    val _url: String?,
    val _linkTarget: String?,
) : WidgetSettingsResponse() {
    /** A document of a sender, shown as an image. */
    data class Image(val id: String?, val senderId: String?)
}
