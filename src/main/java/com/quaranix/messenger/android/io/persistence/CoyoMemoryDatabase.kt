package com.quaranix.messenger.android.io.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.blog.article.database.AppDao
import app.blog.article.database.LatestBlogArticleDao
import app.blog.article.database.LatestFilesDao
import app.blog.article.database.PageDao
import app.blog.article.database.VideoPreviewDataDao
import app.blog.article.database.WidgetDao
import app.blog.article.database.WikiArticleWidgetDao
import app.blog.article.entity.ArticleItem
import app.blog.article.entity.LatestFiles
import app.blog.article.entity.VideoPreviewData
import app.blog.article.entity.WidgetEntity
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.persistence.data.Page
import com.quaranix.messenger.android.io.persistence.data.PageApp
import com.quaranix.messenger.android.io.persistence.data.PageConverters
import data.local.model.BlogArticle

/** The app's cached content that CoyoDatabase's schema has no tables for; the app builds it in memory. */
@Database(
    entities = [
        Page::class,
        AppResponse::class,
        PageApp::class,
        WidgetEntity::class,
        BlogArticle::class,
        LatestFiles::class,
        ArticleItem::class,
        VideoPreviewData::class,
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(PageConverters::class, WidgetConverters::class)
abstract class CoyoMemoryDatabase : RoomDatabase() {
    abstract fun pageDao(): PageDao
    abstract fun appDao(): AppDao
    abstract fun widgetDao(): WidgetDao
    abstract fun latestBlogArticleDao(): LatestBlogArticleDao
    abstract fun latestFilesDao(): LatestFilesDao
    abstract fun wikiArticleWidgetDao(): WikiArticleWidgetDao
    abstract fun videoPreviewDataDao(): VideoPreviewDataDao
}
