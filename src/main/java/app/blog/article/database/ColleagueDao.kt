/*
 * Declares the colleague and contact lists as paging factories, plus the write that marks a
 * colleague seen; ColleagueDaoImpl implements it with raw SQL.
 */
package app.blog.article.database

import androidx.paging.DataSource
import app.data.model.NewColleague
import com.quaranix.messenger.android.io.persistence.data.Contact

interface ColleagueDao {
    /** The new colleagues not seen yet, the latest to join first. */
    fun newColleagues(): DataSource.Factory<Int, NewColleague>

    /** Takes a new colleague off the list: its row stays, marked as seen. */
    fun markSeen(id: String)

    /** The contacts, by display name. */
    fun contacts(): DataSource.Factory<Int, Contact>
}
