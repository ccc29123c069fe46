/*
 * A Room entity stored in the apps table under its id. Because every parameter has a default,
 * Kotlin also gives it a no-argument constructor, so missing strings start as empty or null.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An app of a sender (page or community); also used to describe the tabs of a feed.
 * Stored as it was fetched by its id.
 */
@Entity(tableName = "apps")
data class AppResponse(
    @PrimaryKey val id: String = "",
    val key: String = "",
    val senderId: String = "",
    val senderName: String? = null,
    val active: Boolean = false,
    val title: String? = null,
    val appName: String? = null,
    val appType: String? = null,
    val produceContent: Boolean? = null,
    val appContainer: String? = null,
    val targetPropertyAlias: String? = null,
    val url: String? = null,
    val slug: String? = null,
    val name: String? = null,
    val rootFolderId: String? = null,
    val _permissions: PermissionsResponse? = null,
    val settings: Settings? = null,
    val appKey: String? = null,
) {
    /**
     * showAuthors is nullable, so an absent value stays null rather than false.
     */
    data class Settings(val showAuthors: Boolean?)
}
