package app.blog.article.database

import androidx.room.RoomDatabase

class PinQuery(database: RoomDatabase) : UploadQuery
