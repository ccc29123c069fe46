/*
 * Carries a request for the latest blog articles of the given apps.
 */
package com.quaranix.messenger.android.io.model.send

data class LatestBlogArticleListRequest(
    val appIds: List<String>,
    val count: Int,
    val sourceSelection: String?,
    val onlySubscribed: Boolean?,
)
