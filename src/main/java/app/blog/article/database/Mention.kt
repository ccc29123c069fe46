/*
 * Immutable: data class equality compares all six fields, and changes are made through copy.
 */
package app.blog.article.database

/** A user as a text names them, with what their avatar shows. */
data class Mention(
    val id: String?,
    val displayName: String,
    val initials: String,
    val color: String?,
    val avatar: String?,
    val slug: String?,
) {
    companion object {
        /**
         * One shared instance with every nullable field null; == also matches any other Mention
         * built with the same values.
         */
        val EMPTY = Mention(null, "", "", null, null, null)
    }
}
