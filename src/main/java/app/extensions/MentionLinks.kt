/*
 * Entry point for mention links: passes the text view, its mentions, the click handler and the
 * root view straight to LinkTextBinder.
 */
package app.extensions

import android.view.View
import android.widget.TextView
import app.blog.article.database.Mention
import app.ui.LinkTextBinder
import app.ui.text.links.LinkClickHandler

object MentionLinks {
    /** Makes the links of the text view's text tappable; a tap goes to the handler. */
    fun linkify(textView: TextView, mentions: List<Mention?>, handler: LinkClickHandler, root: View) =
        LinkTextBinder.bind(textView, mentions, handler, root)
}
