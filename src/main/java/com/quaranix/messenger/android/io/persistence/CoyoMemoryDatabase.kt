package com.quaranix.messenger.android.io.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.blog.article.ResponseConverter
import app.blog.article.database.BlogArticleDaoImpl
import app.blog.article.database.CommunityDaoImpl
import app.blog.article.database.FeedDaoImpl
import app.blog.article.entity.BlogArticle
import app.blog.article.entity.FeedItem
import app.blog.article.entity.TimelineInfo
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.Community

/** The app's cached content, kept in memory; room-compiler generates its implementation. */
@Database(
    entities = [
        BlogArticle::class,
        Community::class,
        FeedItem::class,
        TimelineInfo::class,
        Attachment::class,
    ],
    version = 1,
    exportSchema = false,
)
@TypeConverters(ResponseConverter::class)
abstract class CoyoMemoryDatabase : RoomDatabase() {
    fun blogArticleDao() = BlogArticleDaoImpl(this)
    fun communityDao() = CommunityDaoImpl(this)
    fun feedDao() = FeedDaoImpl(this)
}
