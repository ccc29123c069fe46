/*
 * Stores the wiki article one widget shows. Saving replaces the widget's earlier article, because
 * ArticleItem's key is widgetId and not the article id.
 */
package app.blog.article.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.blog.article.entity.ArticleItem

@Dao
interface WikiArticleWidgetDao {
    @Query("SELECT * FROM wiki_article_widgets WHERE widgetId = :widgetId")
    suspend fun getWikiArticle(widgetId: String): ArticleItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(article: ArticleItem)
}
