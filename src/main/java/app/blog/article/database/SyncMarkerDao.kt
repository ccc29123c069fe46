/*
 * Implements SyncMarkerQuery, which declares no members, from a Room database.
 */
package app.blog.article.database

import androidx.room.RoomDatabase

class SyncMarkerDao(database: RoomDatabase) : SyncMarkerQuery
