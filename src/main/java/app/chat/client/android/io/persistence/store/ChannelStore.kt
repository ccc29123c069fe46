/*
 * Implements ChannelStoreBase over the RoomDatabase given at construction.
 */
package app.chat.client.android.io.persistence.store

import androidx.room.RoomDatabase

class ChannelStore(database: RoomDatabase) : ChannelStoreBase
