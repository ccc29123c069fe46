/*
 * Opens HomeActivity with a news item through Robolectric and checks the details screen against a
 * stub backend. It covers the article header, the comment list with relative ages, liking, the
 * likers dialog, deletion, analytics tracking, sharing, subscribing and the end of the comment
 * list. The backend is seeded from a copy of the shared seed file, with extra comments placed at
 * the front of its comments array. open starts that backend for each test, stores its address and
 * the backend's user id in the settings preferences, and builds the activity with setup(). Steps
 * that wait on background work use idleUntil. The API client from Koin's global context reads back
 * what the screen changed on the backend.
 */
package app.feed.news

import app.idleUntil
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.blog.article.database.CommentDao
import app.feed.options.MoreOptionsDialog
import com.quaranix.messenger.android.EngageApplication
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.riesemueller.engage.android.R
import data.local.model.NewsItem
import java.io.File
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = EngageApplication::class, qualifiers = "w360dp-h2400dp")
class NewsDetailsFragmentTest {
    private val day = 86_400_000L
    /**
     * Each pair is an age in milliseconds before now and the label expected for it. For example,
     * 300_000 ms gives "5 minutes ago", 15 days gives "2 weeks ago" and 800 days gives "2 years
     * ago".
     */
    private val ages = listOf(10_000L to "Just now", 300_000L to "5 minutes ago", 3 * 3_600_000L to "3 hours ago",
        2 * day to "2 days ago", 15 * day to "2 weeks ago", 60 * day to "2 months ago", 800 * day to "2 years ago")

    /** The seed plus, on b1, a comment by u2 of each age, and on b2, 24 comments. */
    private val backend = Backend(File.createTempFile("seed", ".json").apply {
        // Ages are measured from when the seed is written, so the 10-second "Just now" case
        // depends on the test opening the screen soon after.
        val now = System.currentTimeMillis()
        // Each comment ends in a comma so that it can sit in front of the seed's existing entries.
        val comment = { id: String, created: Long, text: String, article: String ->
            """{"id": "$id", "authorId": "u2", "created": $created, "modified": 0, "message": "$text", "target": {"id": "$article", "typeName": "blog_article"}},"""
        }
        // Seven comments, a0 to a6, go on b1. Twenty-four comments, m1 to m24, go on b2 with
        // created times rising by one.
        val added = ages.mapIndexed { i, (age, _) -> comment("a$i", now - age, "Age $i", "b1") } +
            (1..24).map { comment("m$it", 1_700_000_000_000 + it, "More $it", "b2") }
        // Inserting right after the opening bracket puts the added comments first. Because the
        // last added comment ends in a comma, the seed's comments array must hold at least one
        // entry.
        writeText(File("stubs/backend/seed.json").readText().replace("\"comments\": [", "\"comments\": [" + added.joinToString("")))
    })
    private lateinit var domain: String
    /**
     * The client is resolved from the global Koin context on each use, and that context is stopped
     * in tearDown.
     */
    private val api get() = GlobalContext.get().get<CoyoApiInterface>()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private fun open(id: String): HomeActivity {
        // The backend is started here rather than in a setup method, so domain is set freshly in
        // each test.
        domain = backend.start()
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("domain", domain).putString("userId", backend.me).commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("newsItem", NewsItem(id, null, null))
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The row of the comment with this text. */
    private fun RecyclerView.row(comment: String) = (0 until childCount).map { getChildAt(it) }.single { text(it, R.id.commentItemText) == comment }

    @Test
    fun anArticleShowsItsCommentsThatAreLikedListedAndDeleted() {
        val activity = open("b1")
        val list = activity.findViewById<RecyclerView>(R.id.commentList)
        // Nine rows means the seven added comments plus the two that the seed already holds on b1.
        idleUntil { list.childCount == 9 }
        assertEquals("Welcome to the new intranet", activity.findViewById<Toolbar>(R.id.newsDetailsToolbar).title)
        assertEquals("Communications · Nov 14, 2023", text(activity.window.decorView, R.id.newsDetailsSender))
        assertEquals("9 comments", text(activity.window.decorView, R.id.commentCount))
        ages.forEachIndexed { i, (_, age) ->
            val row = list.row("Age $i")
            assertEquals(listOf("Ben Sample", age), listOf(text(row, R.id.commentItemAuthor), text(row, R.id.commentWhen)))
            // These comments are by u2, so they show no delete button, and with no likes they show
            // no count.
            assertFalse(row.findViewById<View>(R.id.deleteButton).isShown || row.findViewById<View>(R.id.likeCount).isShown)
        }

        list.row("Age 0").findViewById<View>(R.id.commentLike).performClick()
        idleUntil { list.row("Age 0").findViewById<View>(R.id.likeCount).isShown }
        assertEquals("1", text(list.row("Age 0"), R.id.likeCount))
        // Checks on the backend that the like was recorded for u1 on a0.
        assertTrue(runBlocking { api.getLikes("comment", "u1", listOf("a0")).body()!!["a0"]!!.likedBySender })

        list.row("Age 0").findViewById<View>(R.id.likeCount).performClick()
        // Clicking the count opens the likers dialog, which is taken as the latest dialog shown.
        val likers = ShadowDialog.getLatestDialog().window!!.decorView
        idleUntil { likers.findViewById<TextView?>(R.id.itemContactSmallName)?.text == "Ann Example" }

        list.row("Glad you like it.").findViewById<View>(R.id.deleteButton).performClick()
        // The looper is idled so the edit sheet is shown before its delete entry is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bottomSheetEditCommentDelete).performClick()
        idleUntil { list.childCount == 8 }
        assertTrue((0 until 8).none { text(list.getChildAt(it), R.id.commentItemText) == "Glad you like it." })
        // Confirms the deletion reached the backend, not only the list.
        assertTrue(runBlocking { api.getComments("blog_article", "p1", listOf("b1"), 0, 20).body()!!.content!!.none { it.id == "c4" } })
    }

    @Test
    fun anArticleIsTrackedSharedAndSubscribedTo() {
        val activity = open("b1")
        val tracked = GlobalContext.get().get<CoyoDatabase>().openHelper.readableDatabase
        // The analytics row is written in the background, so the query is polled until it appears.
        idleUntil { tracked.query("SELECT eventType FROM analytics_data WHERE id = 'b1'").use { it.moveToFirst() && it.getString(0) == "BLOG_ARTICLE" } }

        activity.findViewById<Toolbar>(R.id.newsDetailsToolbar).menu.performIdentifierAction(R.id.moreOptionsMenu, 0)
        // Idling commits the dialog's fragment transaction, so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("MoreOptionsDialog") as MoreOptionsDialog).requireView().performClick()
        // The shared link uses the backend's host, then the page, the app and the article id.
        assertEquals("https://${URI(domain).host}/page/p1/apps/blog/news/view/b1", shadowOf(activity).nextStartedActivity.dataString)

        val subscribe = activity.findViewById<CheckBox>(R.id.newsDetailsSubscribe)
        // Each call asks the backend again rather than trusting the checkbox.
        val subscribed = { runBlocking { api.getSubscriptions("u1", listOf("b1")).body()!!.isNotEmpty() } }
        assertFalse(subscribe.isChecked || subscribed())
        subscribe.performClick()
        idleUntil { subscribed() }
        subscribe.performClick()
        // After the second click, both the backend and the checkbox must be back to off.
        idleUntil { !subscribed() && !subscribe.isChecked }
    }

    @Test
    fun theEndOfTheListLoadsMoreOnlyFromTwentyStoredComments() {
        val activity = open("b2")
        val list = activity.findViewById<RecyclerView>(R.id.commentList)
        idleUntil { list.adapter!!.itemCount == 24 }

        // Deletes m15 to m24 from the local database only. The list follows the database and drops
        // to 14.
        runBlocking { (15..24).forEach { GlobalContext.get().get<CommentDao>().delete("m$it") } }
        idleUntil { list.adapter!!.itemCount == 14 }
        // Gives background work about half a second of real time and one second of looper time.
        // The count must stay at 14, so the deleted comments are not loaded back.
        repeat(50) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertEquals(14, list.adapter!!.itemCount)
    }
}
