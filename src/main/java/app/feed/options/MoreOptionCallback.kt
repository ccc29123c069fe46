/*
 * Receives the more-options sheet's result in two steps: selection, then confirmation.
 */
package app.feed.options

import app.options.MoreOptionItem

/** Told of the option the user selected and confirmed in the more-options sheet. */
interface MoreOptionCallback {
    fun <T : MoreOptionItem> onOptionSelected(item: T)

    fun <T : MoreOptionItem> onOptionConfirmed(item: T)
}
