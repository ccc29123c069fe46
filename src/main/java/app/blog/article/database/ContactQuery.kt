package app.blog.article.database

import androidx.room.RoomDatabase

class ContactQuery(database: RoomDatabase) : MessageQuery
