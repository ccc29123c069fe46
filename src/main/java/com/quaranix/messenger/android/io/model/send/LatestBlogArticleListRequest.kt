package com.quaranix.messenger.android.io.model.send

data class LatestBlogArticleListRequest(
    val appIds: List<String>,
    val count: Int,
    val sortBy: String?,
    val featured: Boolean?,
)
