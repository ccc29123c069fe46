/*
 * Sealed set of the content kinds a widget can carry, so a when over it must cover all four cases.
 * The last three can be present while holding no data, because their fields are nullable.
 */
package app.ui.widget.model

import app.blog.article.entity.ArticleItem
import app.blog.article.entity.LatestFiles
import data.local.model.BlogArticle

/** The content fetched for a widget, one subclass per kind of widget that has some. */
sealed class WidgetContent {
    data class Article(val item: ArticleItem) : WidgetContent()

    data class LatestBlogArticles(val articles: List<BlogArticle>?) : WidgetContent()

    data class PreviewImage(val imageUrl: String?) : WidgetContent()

    data class LatestFilesContent(val latestFiles: LatestFiles?) : WidgetContent()
}
