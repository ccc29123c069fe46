/*
 * Settings of a latest-blog-articles widget: source apps, article count, teaser and subscription
 * flags, and title, all nullable.
 */
package com.quaranix.messenger.android.io.model.receive

data class LatestBlogArticlesWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val _app: List<AppResponse>?,
    val _articleCount: Int?,
    val _showTeaserImage: Boolean?,
    val _sourceSelection: String?,
    val _onlySubscribed: Boolean?,
    val _title: String?,
) : WidgetSettingsResponse()
