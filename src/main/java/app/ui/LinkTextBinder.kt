/*
 * Groups small view helpers: a fade-in, opening an address through UrlNavigator, the display
 * width, and rewriting the URL spans of a TextView's text into clickable spans. A tap on one of
 * those spans reports the address to a LinkClickHandler instead of opening it directly.
 */
package app.ui

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import app.navigation.UrlNavigator
import app.ui.text.links.LinkClickHandler

object LinkTextBinder {

    /** Shows the view, fading it in over durationMs. */
    fun fadeIn(view: View, durationMs: Long = 300) {
        // Starts from fully transparent, so the fade runs over the full range even when the view
        // was already showing.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        // A ViewPropertyAnimator starts by itself on the next frame, so no start() call is needed.
        view.animate().alpha(1f).setDuration(durationMs)
    }

    /** Opens the address with the app that handles it. */
    fun openUrl(context: Context, url: String) = UrlNavigator(context).open(url)

    /**
     * Width in pixels from the display metrics of the context's resources.
     */
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Returns the same value as screenWidth.
     */
    fun displayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Makes the links of the text view's text tappable; a tap goes to the handler. */
    fun bind(textView: TextView, mentions: List<*>?, handler: LinkClickHandler, root: View) {
        // Copies the text into a SpannableString so its spans can be swapped; text without URL
        // spans passes through unchanged.
        val text = SpannableString(textView.text)
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val link = object : ClickableSpan() {
                // Captures the URLSpan's own url, so the handler receives the raw address.
                override fun onClick(widget: View) = handler.onUrlClick(span.url)
            }
            // The new span takes the old span's exact start, end and flags. The URLSpan is then
            // removed, so a tap doesn't also open the address by itself.
            text.setSpan(link, text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span))
            text.removeSpan(span)
        }
        textView.text = text
        // LinkMovementMethod routes taps on the text to ClickableSpan.onClick; without it, the
        // links don't respond.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
