/*
 * Implements AttachmentDao, which declares nothing, from a Room database.
 */
package app.blog.article.database

import androidx.room.RoomDatabase

class MessageAttachmentDao(database: RoomDatabase) : AttachmentDao
