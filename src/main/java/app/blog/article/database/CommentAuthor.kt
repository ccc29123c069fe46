package app.blog.article.database

import com.quaranix.messenger.android.io.model.receive.ImageUrls

/** The author of a comment, as its row shows them. */
data class CommentAuthor(
    val id: String?,
    val displayName: String?,
    val initials: String?,
    val color: String?,
    val imageUrls: ImageUrls,
    val slug: String?,
)
