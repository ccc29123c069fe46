package com.quaranix.messenger.android.io.persistence.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A file attached to an item; itemId is the id of the item it belongs to.
 */
@Entity(tableName = "attachment")
data class Attachment(
    @PrimaryKey val id: String,
    val itemId: String?,
    val name: String?,
    val contentType: String?,
)
