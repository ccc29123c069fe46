/*
 * Declares no members; ChannelStore implements it over a RoomDatabase.
 */
package app.chat.client.android.io.persistence.store

interface ChannelStoreBase
