package com.quaranix.messenger.android.io.persistence.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaranix.messenger.android.io.model.receive.AppNavigation
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse

/**
 * A stored page with the user's subscription to it.
 */
@Entity(tableName = "pages")
data class Page(
    @PrimaryKey val id: String,
    val followerCount: Long?,
    val permissions: PermissionsResponse?,
    val navigations: List<AppNavigation>?,
    val autoSubscribe: Boolean,
    val isSubscribed: Boolean,
)
