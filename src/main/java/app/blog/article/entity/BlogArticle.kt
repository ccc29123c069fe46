package app.blog.article.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaranix.messenger.android.io.model.receive.BlogArticleTranslationResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthor

/**
 * A blog article of an app or of the personal feed (personalFeedItem).
 */
@Entity(tableName = "blog_article")
data class BlogArticle(
    @PrimaryKey val id: String,
    val appId: String?,
    val senderId: String?,
    val title: String?,
    val teaserText: String?,
    val teaserImageUrl: String?,
    val teaserImageWideUrl: String?,
    val showTeaserWithText: Boolean?,
    val senderName: String?,
    val senderType: String?,
    val typeName: String?,
    val created: Long?,
    val updated: Long?,
    val publishDate: Long?,
    val author: SenderItemResponse?,
    val originalAuthor: NewsOriginalAuthor?,
    val senderAvatarImageUrl: String?,
    val publishAsAuthor: Boolean,
    val translations: List<BlogArticleTranslationResponse>?,
    val defaultLanguage: String?,
    val published: Boolean,
    val permissions: PermissionsResponse?,
    val likeCountResponse: LikeCountResponse?,
    val commentCount: Int,
    val subscriptionToken: String?,
    val personalFeedItem: Boolean,
    val subscribedForNotifications: Boolean,
)
