/*
 * Implements DownloadQuery over the RoomDatabase given at construction.
 */
package app.chat.client.android.io.persistence.dao

import androidx.room.RoomDatabase
import app.blog.article.database.DownloadQuery

class DownloadQueryImpl(database: RoomDatabase) : DownloadQuery
