/*
 * Implements DraftDao, which declares no members, taking a Room database.
 */
package app.blog.article.database

import androidx.room.RoomDatabase

class DraftStore(database: RoomDatabase) : DraftDao
