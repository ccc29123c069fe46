/*
 * Implements UploadQuery, which has no members, given a Room database.
 */
package app.blog.article.database

import androidx.room.RoomDatabase

class UploadQueryImpl(database: RoomDatabase) : UploadQuery
