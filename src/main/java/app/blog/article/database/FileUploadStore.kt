/*
 * Implements the member-less FileUploadDao; built from a Room database.
 */
package app.blog.article.database

import androidx.room.RoomDatabase

class FileUploadStore(database: RoomDatabase) : FileUploadDao
