package com.quaranix.messenger.android.io.model.receive

/**
 * A page of the page feed.
 */
data class PageResponse(
    val id: String,
    val followerCount: Long? = null,
    val _permissions: PermissionsResponse? = null,
    val navigations: List<AppNavigation>? = null,
)
