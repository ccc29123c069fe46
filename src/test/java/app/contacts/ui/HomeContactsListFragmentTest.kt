/*
 * Tests the contacts screen's list of new colleagues over a database filled with raw SQL: two
 * unseen colleagues, one already seen, and one contact. The fragment runs in a plain
 * FragmentActivity with Koin's network, database and repository modules. The tests wait until the
 * list shows an expected number of rows, read the row texts, and replay swipes as raw touch
 * events. They then check that a swipe writes userHasSeen back to the table.
 */
package app.contacts.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.contacts.OnClickContact
import app.idleUntil
import com.quaranix.messenger.android.di.databaseModule
import com.quaranix.messenger.android.di.repositoryModule
import com.quaranix.messenger.android.io.network.networkModule
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.data.Contact
import com.quaranix.riesemueller.engage.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeContactsListFragmentTest {
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(networkModule, databaseModule, repositoryModule) }.koin
        // Raw inserts bypass the DAOs, so the rows exist before the fragment first queries.
        val db = koin.get<CoyoDatabase>().openHelper.writableDatabase
        val colleague = "INSERT INTO newColleagues (id, joinedTs, firstName, lastName, displayName, displayNameInitials, userHasSeen) VALUES (?, ?, ?, ?, ?, ?, ?)"
        // joinedTs values are 3, 2, 1 and userHasSeen values are 0, 0, 1, so c3 is already seen
        // and must never be listed.
        db.execSQL(colleague, arrayOf("c1", 3, "Ann", "Example", "Ann Example", "AE", 0))
        // c2 has no display name, so its shown name has to come from first and last name.
        db.execSQL(colleague, arrayOf("c2", 2, "Ben", "Sample", null, "BS", 0))
        db.execSQL(colleague, arrayOf("c3", 1, "Old", "Hand", "Old Hand", "OH", 1))
        // The single contact row, which appears in the contacts list below.
        db.execSQL("INSERT INTO contact (id, updatedId, displayName, active, follow, displayNameInitials, externalWorkspaceMember, interactions) VALUES ('k1', 1, 'Carl Contact', 1, 0, 'CC', 0, 0)")
    }

    @After
    fun tearDown() {
        koin.get<CoyoDatabase>().close()
        stopKoin()
    }

    /** The contacts screen in a plain FragmentActivity, once it shows [count] new colleagues. */
    private fun newColleagues(count: Int): RecyclerView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeContactsListFragment()).commitNow()
        // Waits until exactly count rows are laid out. Any other count fails after idleUntil's ten
        // seconds.
        return activity.findViewById<RecyclerView>(R.id.newColleaguesList).also { list -> idleUntil { list.childCount == count } }
    }

    /**
     * Returns one entry per laid-out child, and a child without that view gives null, as the
     * contacts header does.
     */
    private fun RecyclerView.texts(id: Int) = List(childCount) { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /**
     * Replays a vertical drag from the row's centre as down, two moves and up, 10 ms apart. The
     * first move covers a tenth of dy so the drag starts before the full distance is reached.
     */
    private fun RecyclerView.swipe(position: Int, dy: Float) {
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        val downTime = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 10, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)
            .forEachIndexed { i, (action, offset) -> dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 10L * i, action, item.left + item.width / 2f, item.top + item.height / 2f + offset, 0)) }
    }

    @Test
    fun listsTheUnseenNewColleaguesByDisplayOrFallbackNameAboveTheContactsAndAClickHandsOnTheContact() {
        val list = newColleagues(2)
        assertEquals(listOf("Ann Example", "Ben Sample"), list.texts(R.id.contactItemSmallAvatarName))
        assertEquals(listOf("AE", "BS"), list.texts(R.id.avatar_view_initials_text))
        // Two children: a header and the contact. The header has no name view, hence the null
        // below.
        val contacts = list.rootView.findViewById<RecyclerView>(R.id.contactsList).also { idleUntil { it.childCount == 2 } }
        assertEquals("Contacts", (contacts.getChildAt(0) as TextView).text)
        assertEquals(listOf(null, "Carl Contact"), contacts.texts(R.id.itemContactSmallName))

        // The screen's adapter hands the clicked colleague on as a contact.
        val clicked = mutableListOf<Contact>()
        // A fresh adapter with a recording listener, given the screen's current list, shows what a
        // click hands on without touching the screen's own listener.
        val adapter = NewColleaguesAdapter(koin.get(), object : OnClickContact {
            override fun onClick(contact: Contact) { clicked += contact }
        })
        adapter.submitList((list.adapter as NewColleaguesAdapter).currentList)
        // Position 1 is the second colleague, c2, the one with the fallback name.
        val holder = adapter.onCreateViewHolder(FrameLayout(list.context), 0).also { adapter.onBindViewHolder(it, 1) }
        holder.itemView.performClick()
        assertEquals(listOf(Contact("c2", "Ben Sample", "BS", null)), clicked)
    }

    @Test
    fun aSwipeUpOrDownMarksTheColleagueSeenAndTakesItOffTheList() {
        val list = newColleagues(2)
        // A negative dy swipes upward over the first row, which must then leave the list.
        list.swipe(0, -300f)
        idleUntil { list.childCount == 1 }
        assertEquals(listOf("Ben Sample"), list.texts(R.id.contactItemSmallAvatarName))
        // After the first removal the remaining colleague is row 0, and a downward swipe removes
        // it too.
        list.swipe(0, 300f)
        idleUntil { list.childCount == 0 }
        assertEquals(0, list.childCount)
        // c1 and c2 now join c3, which was already seen from the start.
        koin.get<CoyoDatabase>().openHelper.readableDatabase.query("SELECT id FROM newColleagues WHERE userHasSeen = 1 ORDER BY id").use { c ->
            assertEquals(listOf("c1", "c2", "c3"), List(c.count) { c.moveToNext(); c.getString(0) })
        }
    }
}
