/*
 * Tests LikesRepository: liking and disliking, paging the likers of a target from the database,
 * and storing like counts by item key. The seed is the shared seed JSON rewritten through Moshi to
 * add 25 users who like the comment "many". Koin gets an extra module that binds the LikeTarget
 * f1, so the repository resolved from Koin serves that target. stored() reads back every row of
 * likeable_items.
 */
package app.likes2

import android.content.Context
import androidx.paging.PagedList
import app.blog.article.model.LikeTarget
import app.idleUntil
import app.likes.LikeUiItem
import com.quaranix.messenger.android.di.databaseModule
import com.quaranix.messenger.android.di.repositoryModule
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum.FILE
import com.quaranix.messenger.android.io.network.networkModule
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.runBlocking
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
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend

/** The seed with 25 more users, who like the comment "many" one after the other. */
@Suppress("UNCHECKED_CAST")
private fun seed() = File.createTempFile("seed", ".json").apply {
    // The adapter for Any reads the JSON into nested maps and lists, which are then edited in
    // place.
    val json = Moshi.Builder().build().adapter(Any::class.java)
    val state = json.fromJson(File("stubs/backend/seed.json").readText()) as MutableMap<String, Any?>
    val users = state["users"] as MutableMap<String, Any?>
    (state["likes"] as MutableMap<String, Any?>)["comment/many"] = (1..25).map {
        users["x$it"] = mapOf("id" to "x$it", "displayName" to "User $it", "typeName" to "user")
        mapOf("userId" to "x$it", "created" to 1700000000000L + it)
    }
    writeText(json.toJson(state))
    // The temp seed file is deleted when the JVM exits.
    deleteOnExit()
}

@RunWith(RobolectricTestRunner::class)
class LikesRepositoryTest {
    private val backend = Backend(seed())
    private val target = LikeTarget("f1", "file")
    private lateinit var koin: Koin
    private lateinit var repository: LikesRepository

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("domain", backend.start()).commit()
        koin = startKoin {
            androidContext(context)
            // The added single gives the repository its LikeTarget.
            modules(networkModule, databaseModule, repositoryModule, module { single { target } })
        }.koin
        repository = koin.get()
    }

    @After
    fun tearDown() {
        koin.get<CoyoMemoryDatabase>().close()
        stopKoin()
        backend.stop()
    }

    /** The stored like counts: item key to "count/likedBySender". */
    private fun stored() = koin.get<CoyoMemoryDatabase>().openHelper.readableDatabase
        .query("SELECT itemKey, count, likedBySender FROM likeable_items")
        .use { c -> List(c.count) { c.moveToNext(); c.getString(0) to "${c.getInt(1)}/${c.getInt(2)}" }.toMap() }

    @Test
    fun likeAndDislikeChangeTheCountOnTheBackendAndInTheStoredItem() = runBlocking {
        // Liking f1 raises its count from 2 to 3, and the result is stored under the given key
        // "file-f1".
        assertEquals(3, repository.likeItemAsync(FILE, "f1", "u1", "file-f1").body()!!.count)
        assertEquals(mapOf("file-f1" to "3/1"), stored())

        // Without an item key the count is stored under the item id.
        assertEquals(2, repository.dislikeItemAsync(FILE, "f1", "u1").body()!!.count)
        assertEquals(mapOf("file-f1" to "3/1", "f1" to "2/0"), stored())
        assertEquals(2, koin.get<CoyoApiInterface>().getLikes("file", "u1", listOf("f1")).body()!!["f1"]!!.count)

        // A failed response is handed back and leaves the store as it was.
        assertFalse(repository.likeItemAsync(FILE, "unknown", "u1").isSuccessful)
        // A failed dislike does not touch "file-f1" either.
        assertFalse(repository.dislikeItemAsync(FILE, "unknown", "u1", "file-f1").isSuccessful)
        assertEquals(mapOf("file-f1" to "3/1", "f1" to "2/0"), stored())
    }

    @Test
    fun likesOfTheTargetAreStoredPagedFromTheDatabase() {
        // The first page asks for up to 20 likes. The seed's f1 has two, returned as u3 and then
        // u2.
        val page = runBlocking { repository.getLikesForTarget(target, 20) }!!.body()!!.content!!
        assertEquals(listOf("u3", "u2"), page.map { it.sender.id })

        var likes: PagedList<LikeUiItem>? = null
        repository.likedItems.observeForever { likes = it }
        // likedItems pages from the database, so this waits for the stored likes to load.
        idleUntil { likes?.size == 2 }
        // Newest first, with the sender's fields and the target.
        assertEquals(listOf("Cleo Demo", "Ben Sample"), likes!!.map { it!!.like.displayName })
        likes!![0]!!.like.run {
            assertEquals(listOf("cleo-demo", "user", "f1", "file"), listOf(slug, type, targetId, targetType))
            assertEquals("/web/senders/u3/documents/avatar", imageUrls.avatar)
            assertEquals(mapOf("department" to "Human Resources"), properties)
        }

        // A call that fails goes to the error handler and gives null.
        backend.stop()
        // With the backend stopped, the error is handled inside and null is returned.
        assertNull(runBlocking { repository.getLikesForTarget(target, 20) })
    }

    @Test
    fun reachingTheEndOfTheLikesFetchesTheNextPage() {
        val many = LikeTarget("many", "comment")
        // A second repository is built by hand for the "many" target, with its dependencies taken
        // from Koin.
        val repository = LikesRepository(koin.get(named("ApiDispatcher")), many, koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
        runBlocking { repository.getLikesForTarget(many, 20) }
        var likes: PagedList<LikeUiItem>? = null
        repository.likedItems.observeForever { likes = it }
        // The first page holds 20 of the 25 likes.
        idleUntil { likes?.size == 20 }
        // Touching item 19, the last one loaded, reaches the boundary and fetches the remaining
        // five.
        likes!!.loadAround(19)
        idleUntil { likes?.size == 25 }
        // Newest first, so the order runs from User 25 down to User 1.
        assertEquals((25 downTo 1).map { "User $it" }, likes!!.map { it!!.like.displayName })
    }

    @Test
    fun likeCountsAreStoredUnderTheirItemKeys() = runBlocking {
        // The map goes from item id to item key. f2 has no likes and is stored as "0/0".
        val counts = repository.getLikeCount(FILE, "u1", hashMapOf("f1" to "file-f1", "f2" to "file-f2"))
        assertEquals(setOf("f1", "f2"), counts.body()!!.keys)
        assertEquals(mapOf("file-f1" to "2/0", "file-f2" to "0/0"), stored())
    }
}
