/*
 * Implements ColleagueDao without Room's code generator. Each list is a LimitOffsetDataSource over
 * a fixed query, and a lambda builds one object from the cursor's current row. markSeen runs a raw
 * update inside a transaction.
 */
package app.blog.article.database

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource
import app.data.model.ColleagueContact
import app.data.model.NewColleague
import com.quaranix.messenger.android.io.persistence.data.Contact

class ColleagueDaoImpl(private val database: RoomDatabase) : ColleagueDao {
    override fun newColleagues() = paged("SELECT * FROM newColleagues WHERE userHasSeen = 0 ORDER BY joinedTs DESC", "newColleagues") {
        // Columns are read by name. id and displayNameInitials must be non-null, or the !! throws
        // NullPointerException while the page loads.
        NewColleague(ColleagueContact(string("id")!!, string("displayName"), string("displayNameInitials")!!, string("firstName"), string("lastName"), string("avatar")))
    }

    override fun markSeen(id: String) = database.runInTransaction {
        database.compileStatement("UPDATE newColleagues SET userHasSeen = 1 WHERE id = ?").apply { bindString(1, id) }.executeUpdateDelete()
        // runInTransaction returns its block's value, so Unit makes markSeen return Unit, as the
        // interface requires, instead of the update count.
        Unit
    }

    override fun contacts() = paged("SELECT * FROM contact ORDER BY displayName", "contact") {
        Contact(string("id")!!, string("displayName")!!, string("displayNameInitials")!!, string("avatar"))
    }

    private fun <T : Any> paged(sql: String, table: String, row: Cursor.() -> T) = object : DataSource.Factory<Int, T>() {
        // A fresh query is acquired for every source because nothing needs binding. The true flag
        // registers an observer on table, so any change there invalidates the source.
        override fun create(): DataSource<Int, T> = object : LimitOffsetDataSource<T>(database, RoomSQLiteQuery.acquire(sql, 0), false, true, table) {
            // The cursor covers only the current page, so this walks positions 0 to count - 1; a
            // page of 20 rows yields a list of 20.
            override fun convertRows(cursor: Cursor) = List(cursor.count) { cursor.moveToPosition(it); cursor.row() }
        }
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the query has no such column.
     */
    private fun Cursor.string(column: String): String? = getString(getColumnIndexOrThrow(column))
}
