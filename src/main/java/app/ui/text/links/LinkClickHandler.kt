/*
 * Receives the raw address of each link tapped in a text bound by LinkTextBinder.
 */
package app.ui.text.links

/** Gets the links tapped in a text. */
interface LinkClickHandler {
    fun onUrlClick(url: String)
}
