package app.blog.article.database

import androidx.room.RoomDatabase

class ContactDao(database: RoomDatabase) : MessageDao
