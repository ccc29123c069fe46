/*
 * Exercises the file-details classes against the stub backend: FileDetailsFetcher, FilesSaver and
 * DislikeFileAction. It checks what each one stores through the repository's DAO and in the
 * likeable_items and likes tables. setUp starts the backend and Koin and takes the
 * FileDetailsRepository from Koin. tearDown also removes any Timber trees a test planted.
 */
package app.likes2

import android.content.Context
import android.os.Looper
import app.io
import app.load
import app.loggedErrors
import com.quaranix.messenger.android.di.databaseModule
import com.quaranix.messenger.android.di.repositoryModule
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse
import com.quaranix.messenger.android.io.network.networkModule
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import stubs.backend.Backend
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class FileDetailsFetcherTest {
    private val backend = Backend()
    private lateinit var koin: Koin
    private lateinit var repository: FileDetailsRepository

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("domain", backend.start()).commit()
        koin = startKoin { androidContext(context); modules(networkModule, databaseModule, repositoryModule) }.koin
        repository = koin.get()
    }

    @After
    fun tearDown() {
        // uprootAll removes every planted Timber tree, so errors collected in one test do not leak
        // into the next.
        Timber.uprootAll()
        koin.get<CoyoMemoryDatabase>().close()
        stopKoin()
        backend.stop()
    }

    private fun fetch(fileId: String) = mutableListOf<Response<FileDetailsResponse>>().also { emitted ->
        io { FileDetailsFetcher(repository, fileId, "u2")(FlowCollector { emitted += it }) }
    }

    private fun stored(id: String) = io { repository.dao.getFileDetailsSingle(id).first() }

    /** The like count cached under the key, as "count/likedBySender". */
    private fun cachedLikes(key: String) = koin.get<CoyoMemoryDatabase>().openHelper.readableDatabase
        .query("SELECT count, likedBySender FROM likeable_items WHERE itemKey = ?", arrayOf(key))
        .use { c -> if (c.moveToFirst()) "${c.getInt(0)}/${c.getInt(1)}" else null }

    @Test
    fun theFetcherStoresTheFileWithItsAuthorAndEmitsTheResponse() {
        assertEquals(listOf("f1"), fetch("f1").map { it.body()!!.id })
        stored("f1")!!.run {
            assertEquals(listOf("p1", "f0", "Ben Sample", "handbook.pdf"), listOf(senderId, parentId, displayName, name))
            assertEquals(listOf(2, true, true), listOf(likeCountResponse!!.count, likeCountResponse!!.likedBySender, permissions!!.like))
        }
        assertEquals("2/1", cachedLikes("f1"))
        // Two like rows for f1 match the count of 2 stored above.
        assertEquals(2, koin.get<CoyoMemoryDatabase>().openHelper.readableDatabase.query("SELECT id FROM likes WHERE targetId = 'f1'").use { it.count })
        // repository.updated is read only after the main looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("f1", repository.updated.value!!.id)

        // An unknown file: the response is emitted, nothing is stored.
        assertFalse(fetch("unknown").single().isSuccessful)
        assertNull(stored("unknown"))
    }

    @Test
    fun aFailingCallReachesTheErrorHandlerWithNothingStored() {
        val errors = loggedErrors()
        // Once the backend is stopped the call fails outright: nothing is emitted and one error is
        // logged.
        backend.stop()
        assertEquals(0, fetch("f2").size)
        assertEquals(1, errors.size)
        assertNull(stored("f2"))
    }

    @Test
    fun filesAreSavedWithTheirAuthorsAndAFileIsDisliked() {
        val api = repository.coyoApi
        val files = io { api.getLatestFiles("a-files", 5) }.body()!!.files!!
        val authors = io { api.getAuthors("p1", "a-files", files.map { it.id }) }.body()!!
        // f2's author is left out: it is saved with a null display name.
        io { FilesSaver(repository, files, authors - "f2")() }
        val rows = repository.dao._getAll("p1", "f0").load()
        assertEquals(listOf("f1" to "Ben Sample", "f2" to null), rows.map { it.id to it.displayName })

        // Disliking f1 lowers its count from 2 to 1. The backend then reports it as not liked by
        // u2, and the cache reads "1/0".
        assertEquals(1, io { DislikeFileAction(repository, "f1", "u2")() }.body()!!.count)
        assertEquals(false, io { api.getLikes("file", "u2", listOf("f1")) }.body()!!["f1"]!!.likedBySender)
        assertEquals("1/0", cachedLikes("f1"))
    }
}
