/*
 * Opens the Room CoyoDatabase file under Robolectric to check its schema version, that rows
 * survive a reopen and a dropped master table, that clearing empties tables, and that a stored
 * identity hash of another schema blocks opening. The helpers run raw SQL through openHelper,
 * whose writableDatabase is where opening and validation happen.
 */
package com.quaranix.messenger.android.io.persistence

import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CoyoDatabaseTest {
    /**
     * Each call builds a new instance on the same file name, so reopening reads what the previous
     * instance wrote.
     */
    private fun open() = Room.databaseBuilder(RuntimeEnvironment.getApplication(), CoyoDatabase::class.java, "app.db").build()

    private fun CoyoDatabase.sql(statement: String) = openHelper.writableDatabase.execSQL(statement)

    private fun CoyoDatabase.column(query: String) =
        openHelper.writableDatabase.query(query).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    @Test
    fun createsSchema31ReopensValidatesAndClears() {
        open().apply {
            assertEquals(31, openHelper.writableDatabase.version)
            sql("INSERT INTO newColleagues (id, joinedTs, displayNameInitials, userHasSeen) VALUES ('c1', 1, 'AB', 0)")
            // DAO getters give the same instance on repeated calls.
            assertSame(messageDao(), messageDao())
            close()
        }
        // The stored identity matches on reopen; without room_master_table the next open validates the schema.
        open().apply { assertEquals(listOf("c1"), column("SELECT id FROM newColleagues")); sql("DROP TABLE room_master_table"); close() }
        open().apply {
            // The open after the drop recreates room_master_table and writes the expected identity
            // hash back.
            assertEquals(listOf("0b21327d0a4dfe10003d485c37b0fd69"), column("SELECT identity_hash FROM room_master_table"))
            assertEquals(listOf("c1"), column("SELECT id FROM newColleagues"))
            // Room does not allow clearAllTables on the main thread, hence the IO dispatcher.
            runBlocking(Dispatchers.IO) { clearAllTables() }
            assertEquals(emptyList<String>(), column("SELECT id FROM newColleagues"))
            close()
        }
    }

    @Test
    fun storedIdentityOfAnotherSchemaFailsToOpen() {
        // Overwrites the stored hash so it no longer fits the schema the database class expects.
        open().apply { sql("UPDATE room_master_table SET identity_hash = 'other'"); close() }
        val db = open()
        // The failure surfaces when the connection is first opened, not when build() returns.
        val e = assertThrows(IllegalStateException::class.java) { db.openHelper.writableDatabase }
        assertTrue(e.message!!.startsWith("Room cannot verify the data integrity"))
    }
}
