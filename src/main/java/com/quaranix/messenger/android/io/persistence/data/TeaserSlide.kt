package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.ImageWidgetSettingsResponse

/**
 * One slide of a teaser widget: its image, the headline over it and the link it opens.
 */
data class TeaserSlide(val url: String?, val image: ImageWidgetSettingsResponse.Image?, val newTab: Boolean?, val headline: String?)
