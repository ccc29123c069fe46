package com.quaranix.messenger.android.io.persistence.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaranix.messenger.android.io.model.receive.AppNavigation
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.Category
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse

/**
 * A community as stored for one of the local lists (localType).
 */
@Entity(tableName = "community")
data class Community(
    @PrimaryKey val id: String,
    val slug: String?,
    val typeName: String?,
    val created: Long?,
    val displayNameInitials: String?,
    val displayName: String?,
    val color: String?,
    val modified: Long?,
    val publishDate: Long?,
    val name: String?,
    val description: String?,
    val usedLanguage: String?,
    val defaultLanguage: String?,
    val published: Boolean?,
    val categories: List<Category>?,
    val imageUrls: ImageUrls?,
    val visibility: String?,
    val membershipStatus: MembershipStatus?,
    val communityIsPublic: Boolean,
    val appNavigation: List<AppNavigation>?,
    val topApps: List<AppResponse>?,
    val subscribed: Boolean,
    val memberCount: Int,
    val permissions: PermissionsResponse?,
    val localType: CommunityLocalType?,
)
