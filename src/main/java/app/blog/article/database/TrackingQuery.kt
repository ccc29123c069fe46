package app.blog.article.database

import androidx.room.RoomDatabase

class TrackingQuery(database: RoomDatabase) : PinDao
