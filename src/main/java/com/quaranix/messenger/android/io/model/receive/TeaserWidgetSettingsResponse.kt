/*
 * Holds a teaser widget's slides, autoplay delay and format; every field is nullable, so any value
 * the JSON omits reads as null.
 */
package com.quaranix.messenger.android.io.model.receive

data class TeaserWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val slides: List<Slide>?,
    val _autoplayDelay: Int?,
    val _format: String?,
) : WidgetSettingsResponse() {
    data class Slide(val _url: String?, val _image: ImageWidgetSettingsResponse.Image?, val _newTab: Boolean?, val headline: String?)
}
