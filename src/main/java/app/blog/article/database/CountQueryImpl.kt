/*
 * Implements CountQuery, which has no members, given a Room database.
 */
package app.blog.article.database

import androidx.room.RoomDatabase

class CountQueryImpl(database: RoomDatabase) : CountQuery
