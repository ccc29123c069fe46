/*
 * Article entry with a required id; title, senderName, created and modified default to null, while
 * both nullable targets have no default.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import app.blog.article.entity.ArticleItem
import com.quaranix.messenger.android.io.persistence.data.ArticleTarget
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class WikiArticleWidgetDataResponse(
    val id: String,
    val title: String? = null,
    val senderName: String? = null,
    val created: Long? = null,
    val modified: Long? = null,
    val articleTarget: ArticleTarget?,
    val senderTarget: ArticleTarget?,
) : Serializable {

    /**
     * Builds an ArticleItem from this response's id, the given widgetId and this response itself.
     */
    fun toWikiArticleWidget(widgetId: String): ArticleItem {
        return ArticleItem(id, widgetId, this)
    }
}
