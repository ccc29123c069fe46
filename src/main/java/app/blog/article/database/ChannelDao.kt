/*
 * Implements the member-less ChannelQuery; its constructor takes a Room database.
 */
package app.blog.article.database

import androidx.room.RoomDatabase

class ChannelDao(database: RoomDatabase) : ChannelQuery
