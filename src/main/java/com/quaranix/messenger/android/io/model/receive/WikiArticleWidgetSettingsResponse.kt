/*
 * Holds a wiki article widget's settings; _articleId is required and non-null.
 */
package com.quaranix.messenger.android.io.model.receive

data class WikiArticleWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val _articleId: String,
) : WidgetSettingsResponse()
