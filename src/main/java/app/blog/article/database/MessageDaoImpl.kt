/*
 * Implements MessageDao, which has no members, given a Room database.
 */
package app.blog.article.database

import androidx.room.RoomDatabase

class MessageDaoImpl(database: RoomDatabase) : MessageDao
