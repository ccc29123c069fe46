/*
 * A link target by id and type; EMPTY has blank fields and no name.
 */
package app.blog.data

/** A sender (page, community, user) as a link target. */
data class Sender(val id: String, val type: String, val targetName: String?) {
    companion object {
        val EMPTY = Sender("", "", null)
    }
}
