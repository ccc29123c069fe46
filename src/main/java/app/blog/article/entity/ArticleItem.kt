package app.blog.article.entity

import com.quaranix.messenger.android.io.model.receive.WikiArticleWidgetDataResponse

/**
 * The wiki article shown by one widget.
 */
data class ArticleItem(
    val id: String,
    val widgetId: String,
    val article: WikiArticleWidgetDataResponse,
)
