package data.local.model

import androidx.room.Entity
import com.quaranix.messenger.android.io.persistence.data.ArticleTarget

/**
 * One article of a latest blog articles widget.
 */
@Entity(tableName = "latest_blog_articles", primaryKeys = ["widgetId", "id"])
data class BlogArticle(
    val id: String,
    val widgetId: String,
    val title: String,
    val senderName: String,
    val publishDate: Long?,
    val teaserImageWideFileId: String?,
    val teaserImageWideSenderId: String?,
    val appDisplayname: String?,
    val articleTarget: ArticleTarget,
    val appTarget: ArticleTarget,
    val senderTarget: ArticleTarget,
)
