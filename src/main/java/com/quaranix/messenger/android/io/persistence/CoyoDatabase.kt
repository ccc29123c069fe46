/*
 * Declares the accessors of the app's persistent Room database. Each abstract method hands out a
 * DAO, store or query object that Room's generated subclass implements. All of these objects come
 * from the same database instance, so they share its connections and can take part in one
 * runInTransaction block.
 */
package com.quaranix.messenger.android.io.persistence

import androidx.room.RoomDatabase
import app.blog.article.database.AnalyticsQuery
import app.blog.article.database.AttachmentDao
import app.blog.article.database.AttachmentQuery
import app.blog.article.database.ChannelQuery
import app.blog.article.database.ColleagueDao
import app.blog.article.database.CountQuery
import app.blog.article.database.DownloadQuery
import app.blog.article.database.DraftDao
import app.blog.article.database.FileUploadDao
import app.blog.article.database.MessageDao
import app.blog.article.database.MessageQuery
import app.blog.article.database.PinDao
import app.blog.article.database.ReadDao
import app.blog.article.database.ReadQuery
import app.blog.article.database.SyncMarkerQuery
import app.blog.article.database.UploadQuery
import app.chat.client.android.io.persistence.dao.ChannelMessageDao
import app.chat.client.android.io.persistence.store.ChannelStoreBase
import app.chat.client.android.io.persistence.store.ContactStore
import app.chat.client.android.io.persistence.store.MessageStore
import app.chat.client.android.io.persistence.store.UploadStore

/** The app's database (schema 31); its implementation is CoyoDatabase_Impl, which Room finds by name. */
abstract class CoyoDatabase : RoomDatabase() {
    /**
     * Room's generated accessors create each object on its first call and then return the cached
     * instance, so callers can keep the result instead of asking again.
     */
    abstract fun channelStore(): ChannelStoreBase
    abstract fun messageDao(): MessageDao
    abstract fun channelMessageDao(): ChannelMessageDao
    abstract fun uploadQuery(): UploadQuery
    abstract fun attachmentQuery(): AttachmentQuery
    abstract fun downloadQuery(): DownloadQuery
    abstract fun syncMarkerQuery(): SyncMarkerQuery
    abstract fun messageStore(): MessageStore
    abstract fun uploadStore(): UploadStore
    abstract fun countQuery(): CountQuery
    abstract fun pinDao(): PinDao
    abstract fun analyticsQuery(): AnalyticsQuery
    abstract fun colleagueDao(): ColleagueDao
    abstract fun attachmentDao(): AttachmentDao
    abstract fun contactStore(): ContactStore
    abstract fun draftDao(): DraftDao
    abstract fun channelQuery(): ChannelQuery
    abstract fun readDao(): ReadDao
    abstract fun messageQuery(): MessageQuery
    abstract fun fileUploadDao(): FileUploadDao
    abstract fun readQuery(): ReadQuery
}
