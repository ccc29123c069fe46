package app.blog.article.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaranix.messenger.android.io.model.receive.WikiArticleWidgetDataResponse

/**
 * The wiki article shown by one widget.
 */
@Entity(tableName = "wiki_article_widgets")
data class ArticleItem(
    val id: String,
    @PrimaryKey val widgetId: String,
    val article: WikiArticleWidgetDataResponse,
) {
    /** The sender whose wiki holds the article. */
    val blogId: String? get() = article.articleTarget?.params?.senderId
}
