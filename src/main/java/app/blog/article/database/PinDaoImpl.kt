/*
 * Implements PinDao, which declares no members, from a Room database.
 */
package app.blog.article.database

import androidx.room.RoomDatabase

class PinDaoImpl(database: RoomDatabase) : PinDao
