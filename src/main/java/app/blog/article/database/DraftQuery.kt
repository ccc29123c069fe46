package app.blog.article.database

import androidx.room.RoomDatabase

class DraftQuery(database: RoomDatabase) : ReadQuery
