package com.quaranix.messenger.android.io.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.blog.article.database.LikeDao
import app.blog.article.database.UserDao
import data.local.model.LikeEntry
import data.local.model.LikeableItem
import data.local.model.SenderConverters
import data.local.model.User

/** The app's cached content, kept in memory (the app builds it with Room.inMemoryDatabaseBuilder). */
@Database(
    entities = [
        LikeEntry::class,
        LikeableItem::class,
        User::class,
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(SenderConverters::class)
abstract class CoyoMemoryDatabase : RoomDatabase() {
    abstract fun likeDao(): LikeDao
    abstract fun userDao(): UserDao
}
