/*
 * Room DAO for the articles that one widget shows, read back in the order they were stored.
 */
package app.blog.article.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import data.local.model.BlogArticle

@Dao
interface LatestBlogArticleDao {
    /**
     * Under REPLACE, a clash deletes the old row and inserts a new one with a new rowid, which
     * moves that article to the end.
     */
    @Query("SELECT * FROM latest_blog_articles WHERE widgetId = :widgetId ORDER BY rowid")
    suspend fun getLatestBlogArticles(widgetId: String): List<BlogArticle>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertArticles(articles: List<BlogArticle>)
}
