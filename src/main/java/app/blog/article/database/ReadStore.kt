/*
 * Implements the member-less ReadDao, constructed with a Room database.
 */
package app.blog.article.database

import androidx.room.RoomDatabase

class ReadStore(database: RoomDatabase) : ReadDao
