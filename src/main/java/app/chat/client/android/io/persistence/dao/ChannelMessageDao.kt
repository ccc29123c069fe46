/*
 * Declares no members; ChannelMessageDaoImpl implements it over a RoomDatabase.
 */
package app.chat.client.android.io.persistence.dao

interface ChannelMessageDao
