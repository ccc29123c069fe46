/*
 * Exercises the file details DAO against the database from the Koin database module. A row is
 * identified by file id together with sender, so saving the same pair again replaces it. Updates
 * by id reach every sender's copy of a file, and the single-file flow emits again after such an
 * update. Rows are built with the FileDetails constructor and read back through the paging
 * factory, whose order puts folders before files.
 */
package app.blog.article.database

import app.blog.article.ResponseConverter
import app.io
import app.load
import com.quaranix.messenger.android.di.databaseModule
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileDetailsDaoTest {
    private lateinit var db: CoyoMemoryDatabase
    private lateinit var dao: FileDetailsDao

    @Before
    fun setUp() {
        db = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(databaseModule) }.koin.get()
        dao = db.fileDetailsDao()
    }

    @After
    fun tearDown() {
        db.close()
        stopKoin()
    }

    /**
     * Only id, sender, name, parent and the folder flag vary; every other argument is fixed. By
     * default a row is a non-folder named after its id, under f0 of sender p1.
     */
    private fun file(id: String, sender: String = "p1", parent: String = "f0", name: String = id, folder: Boolean? = false) =
        FileDetails(id, sender, name, null, 1, 2, null, null, null, 10, folder, parent, null, null, null, 0, null, false, null)

    /**
     * Reads up to ten rows of one sender's folder through the DAO's paging factory.
     */
    private fun stored(sender: String, parent: String) =
        dao._getAll(sender, parent).load()

    @Test
    fun saveInsertsThenUpdatesTheSameIdAndSenderAndDeleteByParentKeepsOtherRows() = io {
        // Three rows: a and b under p1 in different folders, and a second a for sender p2.
        dao.saveAll(listOf(file("a"), file("b", parent = "f9"), file("a", sender = "p2")))
        // Saving a again for p1 replaces the row instead of adding one, so p1/f0 still counts 1
        // and holds the new name.
        dao.save(file("a", name = "renamed"))
        assertEquals(1, dao.getItemCount("p1", "f0"))
        assertEquals("renamed", dao.getFileDetailsSingle("a").first()!!.name)
        assertEquals(listOf("a"), stored("p2", "f0").map { it.name })

        // The returned 1 is the number of rows removed: only a of p1 in f0. b in f9 and the p2 row
        // remain.
        assertEquals(1, dao.deleteByParent("p1", "f0"))
        assertEquals(listOf(0, 1, 1), listOf(dao.getItemCount("p1", "f0"), dao.getItemCount("p1", "f9"), dao.getItemCount("p2", "f0")))
    }

    @Test
    fun updatesByIdReachEveryRowOfTheFileAndTheFlowEmitsAgain() = io {
        // File a exists for two senders in different folders, so an update by id has to reach both
        // rows.
        dao.saveAll(listOf(file("a"), file("a", sender = "p2", parent = "g0"), file("b")))
        // Unlimited capacity lets the collector send without suspending while the test is busy
        // elsewhere.
        val emitted = Channel<FileDetails?>(Channel.UNLIMITED)
        val job = launch { dao.getFileDetailsSingle("a").collect { emitted.send(it) } }
        assertNull(withTimeout(5000) { emitted.receive() }!!.likeCountResponse)

        val likes = ResponseConverter().toLikeCountResponse("""{"count":4,"likedBySender":true}""")
        // The returned 2 is the number of rows changed, namely both copies of a.
        assertEquals(2, dao.updateLikeCountResponse("a", likes))
        // Earlier emissions may still be queued, so this drains them until the updated row
        // arrives, failing after five seconds.
        withTimeout(5000) { while (emitted.receive()!!.likeCountResponse?.count != 4) continue }
        job.cancel()
        assertEquals(true, dao.getLikeCountResponse("a").first()!!.likedBySender)

        // b is updated by single id and a by list, then b's comment count. Each update must leave
        // the row's other fields as they were.
        dao.updateSubscribedForNotifications("b", true)
        dao.updateSubscribedForNotifications(listOf("a"), true)
        dao.updateCommentCount("b", 3)
        assertEquals(listOf(true to 0, true to 3), stored("p1", "f0").map { it.subscribedForNotifications to it.commentCount })
        assertEquals(listOf(true to 4), stored("p2", "g0").map { it.subscribedForNotifications to it.likeCountResponse!!.count })
    }

    @Test
    fun thePagingSourceLoadsFoldersFirstThenByName() {
        io { dao.saveAll(listOf(file("zeta", folder = true), file("alpha"), file("beta", folder = true), file("aaa", folder = null))) }
        // Folders come first by name. Then comes alpha, and then aaa, whose null folder flag sorts
        // it last even though its name is first alphabetically.
        assertEquals(listOf("beta", "zeta", "alpha", "aaa"), stored("p1", "f0").map { it.name })
    }
}
