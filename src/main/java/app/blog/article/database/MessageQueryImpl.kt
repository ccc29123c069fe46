/*
 * Implements MessageQuery, declaring nothing itself, given a Room database.
 */
package app.blog.article.database

import androidx.room.RoomDatabase

class MessageQueryImpl(database: RoomDatabase) : MessageQuery
