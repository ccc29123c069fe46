/*
 * Defines a second Room database for cached pages, apps, widgets, articles, feed items, files,
 * comments and likes, with one table for each listed entity. Two different classes named
 * BlogArticle are entities, which is why one of them is written fully qualified. Room generates
 * the abstract DAO accessors, while the last four methods build their DAO objects by hand around
 * this database. Both converter classes apply to every entity and DAO here and turn structured
 * columns into text.
 */
package com.quaranix.messenger.android.io.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.blog.article.ResponseConverter
import app.blog.article.database.AppDao
import app.blog.article.database.BlogArticleDaoImpl
import app.blog.article.database.CommentDao
import app.blog.article.database.CommunityDaoImpl
import app.blog.article.database.FeedDaoImpl
import app.blog.article.database.FileDetailsDao
import app.blog.article.database.LatestBlogArticleDao
import app.blog.article.database.LikeDao
import app.blog.article.database.LatestFilesDao
import app.blog.article.database.PageDao
import app.blog.article.database.UserDao
import app.blog.article.database.VideoPreviewDataDao
import app.blog.article.database.WidgetDao
import app.blog.article.database.WikiArticleWidgetDao
import app.blog.article.entity.ArticleItem
import app.blog.article.entity.BlogArticle
import app.blog.article.entity.FeedItem
import app.blog.article.entity.LatestFiles
import app.blog.article.entity.TimelineInfo
import app.blog.article.entity.VideoPreviewData
import app.blog.article.entity.WidgetEntity
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.Comment
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.messenger.android.io.persistence.data.Page
import com.quaranix.messenger.android.io.persistence.data.PageApp
import data.local.model.LikeEntry
import data.local.model.LikeableItem
import data.local.model.User

/** The app's cached content that CoyoDatabase's schema has no tables for; the app builds it in memory. */
@Database(
    entities = [
        Page::class,
        AppResponse::class,
        PageApp::class,
        WidgetEntity::class,
        data.local.model.BlogArticle::class,
        LatestFiles::class,
        ArticleItem::class,
        VideoPreviewData::class,
        BlogArticle::class,
        Community::class,
        FeedItem::class,
        TimelineInfo::class,
        Attachment::class,
        LikeEntry::class,
        LikeableItem::class,
        User::class,
        FileDetails::class,
        Comment::class,
    ],
    version = 1,
    exportSchema = false
)
/**
 * WidgetConverters stores WidgetSettings, ArticleTarget and WikiArticleWidgetDataResponse values
 * as JSON; a column type that neither converter handles fails at compile time.
 */
@TypeConverters(WidgetConverters::class, ResponseConverter::class)
abstract class CoyoMemoryDatabase : RoomDatabase() {
    abstract fun pageDao(): PageDao
    abstract fun appDao(): AppDao
    abstract fun widgetDao(): WidgetDao
    abstract fun latestBlogArticleDao(): LatestBlogArticleDao
    abstract fun latestFilesDao(): LatestFilesDao
    abstract fun wikiArticleWidgetDao(): WikiArticleWidgetDao
    abstract fun videoPreviewDataDao(): VideoPreviewDataDao
    abstract fun likeDao(): LikeDao
    abstract fun userDao(): UserDao
    abstract fun commentDao(): CommentDao
    /**
     * Returns a new BlogArticleDaoImpl on every call, unlike Room's cached accessors, so each
     * caller gets its own instance wrapping this database.
     */
    fun blogArticleDao() = BlogArticleDaoImpl(this)
    /**
     * communityDao, feedDao and fileDetailsDao likewise build a fresh object on every call.
     */
    fun communityDao() = CommunityDaoImpl(this)
    fun feedDao() = FeedDaoImpl(this)
    fun fileDetailsDao() = FileDetailsDao(this)
}
