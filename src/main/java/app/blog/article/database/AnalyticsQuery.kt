/*
 * The single write that records an analytics event in the local database.
 */
package app.blog.article.database

interface AnalyticsQuery {
    /** Stores an analytics event of the item, not sent yet; a newer event of the item replaces it. */
    fun track(id: String, eventTime: Long, eventType: String)
}
