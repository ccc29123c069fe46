/*
 * Checks that the Room DAOs' paged queries filter, sort and convert stored columns back into
 * entity fields. Rows are written with raw SQL through the open helper, so JSON strings, integer
 * flags and enum names land in the columns exactly as given. The read side's type converters alone
 * then turn them into objects, booleans and enums. Each test takes the database from the Koin
 * database module and reads the first ten rows the way the pager does.
 */
package app.blog.article.database

import app.blog.article.entity.FeedItemType
import app.load
import com.quaranix.messenger.android.di.databaseModule
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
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
class DataSourcesTest {
    private lateinit var db: CoyoMemoryDatabase

    @Before
    fun setUp() {
        // startKoin fails while a Koin context is still running, which is why tearDown has to stop
        // it after every test.
        db = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(databaseModule) }.koin.get()
    }

    @After
    fun tearDown() {
        // The next setUp can only call startKoin after stopKoin has run here.
        db.close()
        stopKoin()
    }

    /**
     * Builds one parameterised INSERT from the pairs: the names in order form the column list,
     * there is one ? per value, and the values are bound in the same order. For example,
     * insert("t", "a" to 1, "b" to null) runs INSERT INTO t (a, b) VALUES (?, ?) with [1, null].
     */
    private fun insert(table: String, vararg row: Pair<String, Any?>) = db.openHelper.writableDatabase.execSQL(
        "INSERT INTO $table (${row.joinToString { it.first }}) VALUES (${row.joinToString { "?" }})",
        row.map { it.second }.toTypedArray()
    )

    /**
     * Gives every article the same published, comment count, author and subscription values.
     * personal is written as the integer personalFeedItem flag, and the extra pairs are appended
     * so that any further column can be set.
     */
    private fun article(id: String, appId: String, publishDate: Long, personal: Int, vararg more: Pair<String, Any?>) =
        insert("blog_article", "id" to id, "appId" to appId, "publishDate" to publishDate, "personalFeedItem" to personal,
            "publishAsAuthor" to 0, "published" to 1, "commentCount" to 4, "subscribedForNotifications" to 0, *more)

    @Test
    fun blogArticlesOfAnAppAndOfTheFeedNewestFirst() {
        // Publish dates are 1, 3 and 2. a1 and a2 belong to app1, and a2 and a3 are personal feed
        // items, so each query below must both filter and sort newest first.
        article("a1", "app1", 1, 0)
        // a2 carries every converted column: an integer 2 in a boolean column, and JSON for
        // permissions, like counts, the original author and translations.
        article("a2", "app1", 3, 1, "showTeaserWithText" to 2, "permissions" to """{"delete":true}""",
            "likeCountResponse" to """{"count":5,"likedBySender":true}""", "originalAuthor" to """{"id":"u9","displayName":"Ann"}""",
            "translations" to """[{"language":"de","title":"Hallo"}]""")
        // showTeaserWithText 0 covers the false case of the same conversion.
        article("a3", "app2", 2, 1, "showTeaserWithText" to 0)

        val ofApp = db.blogArticleDao().getArticles("app1").load()
        // Dates 3 then 1 put a2 before a1, and a3 is left out because it belongs to app2.
        assertEquals(listOf("a2", "a1"), ofApp.map { it.id })
        ofApp[0].apply {
            // The stored 2 reads back as true, so any non-zero integer counts as true.
            assertEquals(true, showTeaserWithText)
            assertEquals(true, permissions!!.getDelete())
            assertEquals(5, likeCountResponse!!.getCount())
            assertEquals("Ann", originalAuthor!!.displayName)
            assertEquals("Hallo", translations!!.single().title)
            assertEquals(true, published)
            assertEquals(4, commentCount)
        }
        // Columns never inserted stay NULL and come back as null, not as false or an empty object.
        assertNull(ofApp[1].showTeaserWithText)
        assertNull(ofApp[1].permissions)

        val feed = db.blogArticleDao().getFeedArticles().load()
        // The feed takes personal items from every app: a2 (date 3), then a3 (date 2). a1 has
        // personalFeedItem 0.
        assertEquals(listOf("a2", "a3"), feed.map { it.id })
        assertEquals(false, feed[1].showTeaserWithText)
    }

    @Test
    fun communitiesOfOneListByName() {
        // These shared values are spread into each insert, so only the id, name, list type and
        // extra columns differ between rows.
        val common = arrayOf("communityIsPublic" to 1, "subscribed" to 0, "memberCount" to 3)
        // c1 fills the JSON columns, and its enums are stored by name.
        insert("community", "id" to "c1", "displayName" to "Bikes", "localType" to "MY_COMMUNITIES", "membershipStatus" to "PENDING",
            "imageUrls" to """{"avatar":"http://x/a.png"}""", "categories" to """[{"id":"k","name":"Sport"}]""",
            "appNavigation" to """[{"name":"Main","apps":["a1","a2"]}]""", "topApps" to """[{"id":"a1","key":"blog"}]""", *common)
        insert("community", "id" to "c2", "displayName" to "Art", "localType" to "MY_COMMUNITIES", "published" to 1, *common)
        // c3 belongs to the other list and must not appear among MY_COMMUNITIES.
        insert("community", "id" to "c3", "displayName" to "Cars", "localType" to "ALL_COMMUNITIES", *common)

        val mine = db.communityDao().getCommunities(CommunityLocalType.MY_COMMUNITIES).load()
        // Sorted by display name, Art (c2) comes before Bikes (c1), the reverse of insertion
        // order.
        assertEquals(listOf("c2", "c1"), mine.map { it.id })
        assertEquals(true, mine[0].published)
        mine[1].apply {
            assertNull(published)
            assertEquals(MembershipStatus.PENDING, membershipStatus)
            assertEquals(CommunityLocalType.MY_COMMUNITIES, localType)
            assertEquals("http://x/a.png", imageUrls!!.avatar)
            assertEquals("Sport", categories!!.single().name)
            assertEquals(listOf("a1", "a2"), appNavigation!!.single().apps)
            assertEquals("blog", topApps!!.single().key)
            assertEquals(true, communityIsPublic)
            assertEquals(3, memberCount)
        }
        // c2 was given no membership status, so it reads back as null.
        assertNull(mine[0].membershipStatus)
    }

    @Test
    fun feedItemsOfATimelineWithTheirAttachmentsAndTimelineInfo() {
        // f1 and f2 share timeline s1 with created 1 and 2. f3 belongs to s2 and exists to show
        // that its attachment stays out of s1's results.
        insert("feed_item", "id" to "f1", "timelineSenderId" to "s1", "created" to 1, "subscribedForNotifications" to 0)
        insert("feed_item", "id" to "f2", "timelineSenderId" to "s1", "created" to 2, "subscribedForNotifications" to 1,
            "data" to """{"title":"Hi"}""", "itemType" to "BLOG_ARTICLE", "restricted" to 0, "unread" to 3,
            "author" to "{}", "linkPreviews" to """[{"thumbnailUrl":"http://x/t.png"}]""")
        insert("feed_item", "id" to "f3", "timelineSenderId" to "s2", "created" to 3, "subscribedForNotifications" to 0)
        // Attachments point at their feed item through itemId: two belong to f2 and one to f3.
        insert("attachment", "id" to "at1", "itemId" to "f2", "name" to "a.pdf")
        insert("attachment", "id" to "at2", "itemId" to "f2", "name" to "b.pdf")
        insert("attachment", "id" to "at3", "itemId" to "f3", "name" to "c.pdf")
        // Only f2 has timeline info, so f1's bundle covers the missing relation.
        insert("timeline_info", "itemId" to "f2", "senderId" to "s1", "sticky" to 1)

        val bundles = db.feedDao().getFeedItems("s1").load()
        // created 2 then 1 puts f2 before f1.
        assertEquals(listOf("f2", "f1"), bundles.map { it.item!!.id })
        bundles[0].apply {
            assertEquals(listOf("a.pdf", "b.pdf"), attachments.map { it.name })
            assertEquals(true, timelineInfo!!.sticky)
            // The data column's JSON object converts to a string map.
            assertEquals(mapOf("title" to "Hi"), item!!.data)
            assertEquals(FeedItemType.BLOG_ARTICLE, item!!.itemType)
            assertEquals(false, item!!.restricted)
            // unread holds the count 3 in its column yet reads back as true.
            assertEquals(true, item!!.unread)
            assertNull(item!!.parentPublic)
            assertEquals("http://x/t.png", item!!.linkPreviews!!.single().thumbnailUrl)
            assertEquals(true, item!!.subscribedForNotifications)
            assertEquals(2L, item!!.created)
        }
        // An item with no attachment rows gets an empty list rather than null, while its missing
        // timeline info is null.
        assertEquals(emptyList<Any>(), bundles[1].attachments)
        assertNull(bundles[1].timelineInfo)
        // f1 never had an author column value, so author is null.
        assertNull(bundles[1].item!!.author)
    }
}
