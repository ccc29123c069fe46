package com.quaranix.messenger.android.io.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.blog.article.database.AppDao
import app.blog.article.database.PageDao
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.persistence.data.Page
import com.quaranix.messenger.android.io.persistence.data.PageApp
import com.quaranix.messenger.android.io.persistence.data.PageConverters

/** The app's cached content that CoyoDatabase's schema has no tables for; the app builds it in memory. */
@Database(
    entities = [
        Page::class,
        AppResponse::class,
        PageApp::class,
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(PageConverters::class)
abstract class CoyoMemoryDatabase : RoomDatabase() {
    abstract fun pageDao(): PageDao
    abstract fun appDao(): AppDao
}
