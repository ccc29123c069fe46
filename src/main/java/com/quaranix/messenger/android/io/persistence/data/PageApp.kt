package com.quaranix.messenger.android.io.persistence.data

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaranix.messenger.android.io.model.receive.AppResponse

/**
 * An app in a page's list of apps, stored in list order.
 */
@Entity(tableName = "page_apps")
data class PageApp(
    @Embedded val app: AppResponse,
    @PrimaryKey(autoGenerate = true) val position: Long = 0,
)
