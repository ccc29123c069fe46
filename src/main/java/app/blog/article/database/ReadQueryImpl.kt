/*
 * Implements ReadQuery, which declares nothing, taking a Room database.
 */
package app.blog.article.database

import androidx.room.RoomDatabase

class ReadQueryImpl(database: RoomDatabase) : ReadQuery
