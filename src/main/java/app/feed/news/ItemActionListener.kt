package app.feed.news

interface ItemActionListener {
    /**
     * Receives an item id together with an event name.
     */
    fun onPair(itemId: String, event: String)
}
