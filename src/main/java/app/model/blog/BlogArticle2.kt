package app.model.blog

/**
 * A blog article as the news details show it.
 */
data class BlogArticle2(
    val id: String?,
    val senderType: String?,
    val senderId: String?,
    val appIdOrSlug: String?,
    val title: String? = null,
    val senderName: String? = null,
    val publishDate: Long? = null,
    val content: String? = null,
)
