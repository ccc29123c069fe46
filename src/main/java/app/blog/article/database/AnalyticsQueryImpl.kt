/*
 * Implements track with one raw SQL statement run directly on the Room database.
 */
package app.blog.article.database

import androidx.room.RoomDatabase

class AnalyticsQueryImpl(private val database: RoomDatabase) : AnalyticsQuery {
    override fun track(id: String, eventTime: Long, eventType: String) {
        // Both sent columns start at 0. Under OR REPLACE, a row that clashes with a stored one
        // replaces it and is counted as unsent again.
        database.compileStatement("INSERT OR REPLACE INTO analytics_data (id, eventTime, eventType, sentToServer, sentToServerDate) VALUES (?, ?, ?, 0, 0)").apply {
            bindString(1, id)
            bindLong(2, eventTime)
            bindString(3, eventType)
        }.executeInsert()
    }
}
