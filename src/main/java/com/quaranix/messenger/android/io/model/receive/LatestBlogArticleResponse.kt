/*
 * Carries one latest blog article as received from JSON and maps it, with an id supplied by the
 * caller, onto the local BlogArticle model.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import data.local.model.BlogArticle
import com.quaranix.messenger.android.io.persistence.data.ArticleTarget
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Response model for one of the latest blog articles
 */
@Keep
@JsonClass(generateAdapter = true)
data class LatestBlogArticleResponse(
  val title: String,
  val senderName: String,
  val publishDate: Long?,
  val teaserImageWideFileId: String?,
  val teaserImageWideSenderId: String?,
  val appDisplayname: String?,
  val articleTarget: ArticleTarget,
  val appTarget: ArticleTarget,
  val senderTarget: ArticleTarget
) : Serializable {
  /**
   * The first BlogArticle argument is taken from articleTarget.params.articleId, and the !! throws
   * a NullPointerException if params or articleId is null; the id parameter fills the second slot.
   */
  fun toLatestBlogArticle(id: String) = BlogArticle(
    articleTarget.params?.articleId!!,
    id,
    title,
    senderName,
    publishDate,
    teaserImageWideFileId,
    teaserImageWideSenderId,
    appDisplayname,
    articleTarget,
    appTarget,
    senderTarget
  )
}
