/*
 * Declares a callback taking an item id and an event string.
 */
package app.feed.news

interface ItemActionListener {
    fun onItemAction(itemId: String, event: String)
}
