package app.blog.article.database

import androidx.room.RoomDatabase

class ReadReceiptQuery(database: RoomDatabase) : CountQuery
