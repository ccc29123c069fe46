/*
 * Implements AttachmentQuery over the RoomDatabase given at construction.
 */
package app.chat.client.android.io.persistence.dao

import androidx.room.RoomDatabase
import app.blog.article.database.AttachmentQuery

class AttachmentQueryImpl(database: RoomDatabase) : AttachmentQuery
