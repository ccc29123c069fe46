package app.blog.article.database

import androidx.room.RoomDatabase

class AnalyticsQuery(database: RoomDatabase) : ColleagueQuery
