/*
 * Implements ChannelMessageDao over the RoomDatabase given at construction.
 */
package app.chat.client.android.io.persistence.dao

import androidx.room.RoomDatabase

class ChannelMessageDaoImpl(database: RoomDatabase) : ChannelMessageDao
