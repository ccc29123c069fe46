package app.blog.article.database

import androidx.room.RoomDatabase

class TrackingDao(database: RoomDatabase) : ColleagueDao
