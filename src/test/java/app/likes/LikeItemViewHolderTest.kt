/*
 * Checks how rows made by LikesAdapter bind a LikeUiItem: the name, the avatar initials and the
 * sender passed to the click listener. A like of type "user" is resolved against the local users
 * table off the main thread, and its row gets a listener only when the user is found. Any other
 * like is bound at once from its own fields. setUp starts the stub backend and Koin, then inserts
 * user u2 straight into the in-memory database. clicked collects every sender that any row
 * reports.
 */
package app.likes

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.bookmarks.sender.OnSenderClickListener
import app.idleUntil
import app.image.ImageLoader
import com.quaranix.messenger.android.di.databaseModule
import com.quaranix.messenger.android.di.repositoryModule
import com.quaranix.messenger.android.feature.likes.LikesAdapter
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.network.networkModule
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.riesemueller.engage.android.R
import data.local.model.SenderItem
import data.local.model.LikeEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class LikeItemViewHolderTest {
    private val backend = Backend()
    private lateinit var koin: Koin
    /**
     * The list is shared by every holder in a test, so the tests check the last or only entry.
     */
    private val clicked = mutableListOf<SenderItem>()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("domain", backend.start()).commit()
        koin = startKoin { androidContext(context); modules(networkModule, databaseModule, repositoryModule) }.koin
        // A raw insert skips the DAO. properties is stored as JSON text and is later expected back
        // as a map.
        koin.get<CoyoMemoryDatabase>().openHelper.writableDatabase.execSQL(
            "INSERT INTO users (id, slug, displayName, firstName, lastName, avatarUrl, coverUrl, type, properties) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf("u2", null, "Ben Sample", "Ben", "Sample", null, "/web/senders/u2/documents/cover", "user", "{\"department\":\"IT\"}")
        )
    }

    @After
    fun tearDown() {
        koin.get<CoyoMemoryDatabase>().close()
        stopKoin()
        backend.stop()
    }

    private fun holder(): LikeItemViewHolder {
        val adapter = LikesAdapter(koin.get(), ImageLoader(koin.get()), object : OnSenderClickListener {
            override fun onSenderClick(sender: SenderItem) { clicked += sender }
        })
        // Each call builds a fresh adapter and row, so rows share nothing but clicked.
        return adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
    }

    private fun like(id: String, type: String) = LikeEntry(
        id, "$id-slug", 5, 6, "Name of $id", "Page", "Owner", false, ImageUrls(null, "/cover"), type, mapOf("k" to "v"), "c1", "comment", 7
    )

    private fun View.avatarView(id: Int) = findViewById<View>(R.id.itemContactSmallAvatarInclude).findViewById<TextView>(id)

    @Test
    fun aUserLikeIsBoundFromTheLocalUserAndAnotherLikeFromItsOwnFields() {
        val user = holder()
        user.bindTo(LikeUiItem(like("u2", "user")))
        // The name comes from the like right away, before the user lookup finishes.
        assertEquals("Name of u2", user.view.findViewById<TextView>(R.id.itemContactSmallName).text)
        // The user is looked up off the main thread; the row gets its click listener back on it.
        idleUntil { user.view.hasOnClickListeners() }
        user.view.performClick()
        // The reported sender comes from the stored user, not the like. It has an empty slug, zero
        // counts and a true flag, the stored cover, and properties parsed from JSON.
        assertEquals(
            SenderItem("u2", "", 0, 0, "Ben Sample", "Ben", "Sample", true,
                ImageUrls(null, "/web/senders/u2/documents/cover"), "user", mapOf("department" to "IT")),
            clicked.single()
        )
        // The initials are built from the stored user's first and last names.
        assertEquals("BS", user.view.avatarView(R.id.avatar_view_initials_text).text)

        val page = holder()
        page.bindTo(LikeUiItem(like("p1", "page")))
        // No wait is needed here, because a page row gets its listener while binding.
        page.view.performClick()
        assertEquals(
            SenderItem("p1", "p1-slug", 5, 6, "Name of p1", "Page", "Owner", false, ImageUrls(null, "/cover"), "page", mapOf("k" to "v")),
            clicked.last()
        )
        // "PO" comes from the like's own "Page" and "Owner" fields.
        assertEquals("PO", page.view.avatarView(R.id.avatar_view_initials_text).text)

        // A null item leaves the row as it was.
        page.bindTo(null)
        assertEquals("Name of p1", page.view.findViewById<TextView>(R.id.itemContactSmallName).text)
    }

    @Test
    fun aReboundRowKeepsNeitherTheEarlierListenerNorTheEarlierLookup() {
        val row = holder()
        row.bindTo(LikeUiItem(like("p1", "page")))
        // A user who is not stored locally gets no listener.
        row.bindTo(LikeUiItem(like("u9", "user")))
        // Rebinding removed p1's listener, and u9 has no stored user to add a new one.
        assertFalse(row.view.hasOnClickListeners())

        // Bound to u2 and at once to p1: u2's lookup, done when another row's is, sets nothing.
        row.bindTo(LikeUiItem(like("u2", "user")))
        row.bindTo(LikeUiItem(like("p1", "page")))
        // Waiting for a second row's lookup of u2 gives the first row's lookup time to end. The
        // click must still report p1.
        val other = holder().apply { bindTo(LikeUiItem(like("u2", "user"))) }
        idleUntil { other.view.hasOnClickListeners() }
        row.view.performClick()
        assertEquals(listOf("p1"), clicked.map { it.id })
    }
}
