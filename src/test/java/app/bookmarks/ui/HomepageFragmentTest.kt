/*
 * Drives HomepageFragment end to end in Robolectric against Backend, whose start returns the
 * domain written into the settings preferences together with a user. Koin starts the network,
 * database, repository and homepage modules, and the fragment is added to a plain
 * FragmentActivity. The first test fetches the landing page's widgets through WidgetRepository
 * before showing the fragment, then checks each widget's texts, sizes and the intents its taps
 * start. The second test starts without a fetch and refreshes through the swipe listener. Native
 * graphics and a tall 360dp screen let images decode and every row be laid out.
 */
package app.bookmarks.ui

import app.idleUntil
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.likes2.WidgetRepository
import app.navigation.UrlNavigator
import app.util.DateFormats
import com.quaranix.messenger.android.di.databaseModule
import com.quaranix.messenger.android.di.repositoryModule
import com.quaranix.messenger.android.io.network.networkModule
import com.quaranix.messenger.android.io.persistence.data.Bookmark
import com.quaranix.riesemueller.engage.android.R
import data.local.model.NewsItem
import io.noties.markwon.core.spans.StrongEmphasisSpan
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2200dp-mdpi")
class HomepageFragmentTest {
    private val backend = Backend()
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var domain: String
    private lateinit var koin: Koin
    private lateinit var activity: FragmentActivity
    private lateinit var root: View

    @Before
    fun setUp() {
        // The preferences are committed synchronously before startKoin, so anything read from them
        // while the modules start already sees this domain and user.
        domain = backend.start()
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("domain", domain).putString("userId", "u1").putBoolean("featureEnabled", true).commit()
        koin = startKoin { androidContext(context); modules(networkModule, databaseModule, repositoryModule, homepageModule) }.koin
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Builds a fresh activity on each call and commits synchronously, so the view exists on
     * return. activity and root are kept for the lookup helpers and clickOpens.
     */
    private fun show(homepageId: String): HomepageFragment {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomepageFragment().apply { arguments = bundleOf("homepageId" to homepageId) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        root = fragment.requireView()
        return fragment
    }

    /**
     * Searches under root unless a row is given, so ids repeated in every row resolve within that
     * row.
     */
    private fun text(id: Int, parent: View = root) = parent.findViewById<TextView>(id).text.toString()

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so each call sees only what
     * its own click started.
     */
    private fun clickOpens(view: View): Intent {
        view.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Returns only the children the RecyclerView has laid out, which is why the tall screen is
     * needed to see every row.
     */
    private fun rows(id: Int) = root.findViewById<RecyclerView>(id).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    @Test
    fun theSeededLandingPageShowsEachWidgetKindWithItsContent() {
        // Fetching before show means the fragment's first load already finds the widgets.
        runBlocking { koin.get<WidgetRepository>().fetchWidgets("lp1", "landing-page", "landing-page") }
        show("lp1")
        // Waits until the image widget has a drawable, which needs the native graphics mode.
        idleUntil { root.findViewById<ImageView?>(R.id.imageWidgetImage)?.drawable != null }
        val width = context.resources.displayMetrics.widthPixels

        // One row a kind; the teaser has no holder. Headline, markdown text, divider label.
        assertEquals(11, root.findViewById<RecyclerView>(R.id.homepageFragmentRecyclerView).adapter!!.itemCount)
        assertEquals(View.GONE, root.findViewById<View>(R.id.homepageEmptyStateText).visibility)
        assertEquals("Good morning", text(R.id.headlineText))
        val markdown = root.findViewById<TextView>(R.id.textWidgetText).text as Spanned
        assertEquals("Read the handbook before your first day.", markdown.toString())
        // Exactly one bold span shows the markdown was rendered rather than shown as raw text.
        assertEquals(1, markdown.getSpans(0, markdown.length, StrongEmphasisSpan::class.java).size)
        assertEquals("More", text(R.id.dividerText))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.dividerText).visibility)

        // The warning callout's colour, the primary button's and the URL it opens.
        val callout = root.findViewById<TextView>(R.id.calloutText)
        assertEquals("The office is closed on Monday.", callout.text.toString())
        // The warning callout uses the o500 colour resource, and the primary button text below is
        // white.
        assertEquals(context.getColor(R.color.o500), callout.currentTextColor)
        val button = root.findViewById<TextView>(R.id.button)
        assertEquals("Book a desk", button.text.toString())
        assertEquals(context.getColor(R.color.white), button.currentTextColor)
        assertEquals("https://intranet.example/desks", clickOpens(button).dataString)

        // The image from the stand-in, a third of the width high, with its link; the video preview 16:9.
        assertEquals(width / 3, root.findViewById<View>(R.id.imageWidgetContainer).layoutParams.height)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.imageWidgetExternalLinkIndicator).visibility)
        assertEquals("https://intranet.example/office", clickOpens(root.findViewById(R.id.imageWidgetContainer)).dataString)
        assertEquals("Our company in two minutes", text(R.id.videoWidgetTitle))
        assertEquals("An introduction for new colleagues", text(R.id.videoWidgetDescription))
        val preview = root.findViewById<View>(R.id.videoWidgetPreviewImage)
        // 0.5625 is 9/16, so 360 px wide gives 202.5, truncated to 202.
        assertEquals((0.5625 * width).toInt(), preview.layoutParams.height)
        assertEquals("https://video.example/intro", clickOpens(preview).dataString)

        // Bookmarks: the external-link mark only for another host than the backend's.
        assertEquals("Links", text(R.id.bookmarkTitle))
        val bookmarks = rows(R.id.bookmarkingWidgetRecyclerView)
        assertEquals(listOf("Canteen menu", "IT help desk"), bookmarks.map { text(R.id.bookmarkItemText, it) })
        // Each label is the first letter of its bookmark's title.
        assertEquals(listOf("C", "I"), bookmarks.map { text(R.id.bookmarkItemLabel, it) })
        assertEquals(listOf(View.VISIBLE, View.GONE), bookmarks.map { it.findViewById<View>(R.id.bookmarkExternalLink).visibility })
        assertEquals("https://intranet.example/canteen", clickOpens(bookmarks[0]).dataString)
        // A bookmark without title and URL binds with an empty label.
        val adapter = BookmarksAdapter(UrlNavigator(activity), koin.get()).apply { this.bookmarks += Bookmark("", "") }
        // A bare FrameLayout parent is enough to create the row, and position 0 is the only
        // bookmark added.
        val row = adapter.onCreateViewHolder(FrameLayout(activity), 0).also { adapter.onBindViewHolder(it, 0) }.itemView
        assertEquals("" to "", text(R.id.bookmarkItemText, row) to text(R.id.bookmarkItemLabel, row))

        // Latest blog articles, newest first; a tap opens the article in the feeds.
        assertEquals("Latest news", text(R.id.latestBlogTitle))
        val articles = rows(R.id.latestBlogList)
        assertEquals(listOf("Summer party on Friday", "Welcome to the new intranet"), articles.map { text(R.id.newsItemTitle, it) })
        assertEquals("C", text(R.id.avatarText, articles[0]))
        assertEquals(View.VISIBLE, articles[0].findViewById<View>(R.id.background).visibility)
        val opened = clickOpens(articles[0].findViewById(R.id.newsItem))
        // The extra carries only the id b2, with content and summary null.
        assertEquals(NewsItem("b2", null, null), opened.getSerializableExtra("newsItem"))
        assertTrue(opened.getBooleanExtra("fromExternal", false))

        // Latest files with authors and relative dates; a tap opens the file's document.
        assertEquals("New documents", text(R.id.title))
        val files = rows(R.id.list)
        assertEquals(listOf("Holiday planner" to "Cleo Demo", "Employee handbook" to "Ben Sample"),
            files.map { text(R.id.latestFileItemTitle, it) to text(R.id.author, it) })
        // Dates are matched loosely because they are relative to the current time and grow as time
        // passes.
        files.forEach { assertTrue(Regex("\\d+ (years?|months?) ago").matches(text(R.id.latestFilePublishDate, it))) }
        // The document URL is the domain followed directly by the path, so the domain must already
        // end with a slash.
        assertEquals(domain + "web/senders/p1/documents/f2", clickOpens(files[0]).dataString)

        // The wiki article: title, date, sender; a tap on the title opens it.
        assertEquals("How we work", text(R.id.wikiArticleTeaserText))
        // Compared against the app's own formatter, so the check holds in any locale and time
        // zone.
        assertEquals(DateFormats.formatDate(1699000000000), text(R.id.wikiArticlePublishedDate))
        assertEquals("Communications", text(R.id.wikiArticleSenderName))
        assertEquals("w1", (clickOpens(root.findViewById(R.id.wikiArticleTitle)).getSerializableExtra("newsItem") as NewsItem).id)
    }

    @Test
    fun aLandingPageWithoutWidgetsShowsTheEmptyTextAndPullingToRefreshFetchesAndShowsTheLayout() {
        // No fetch beforehand, so the fragment starts with nothing to list.
        val fragment = show("lp1")
        val list = root.findViewById<RecyclerView>(R.id.homepageFragmentRecyclerView)
        val empty = root.findViewById<TextView>(R.id.homepageEmptyStateText)
        // Waits for the view lifecycle to reach RESUMED, then runs 200 ms of queued main-looper
        // work so the empty state has been applied.
        idleUntil { fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("This landing page has no widgets yet.", empty.text.toString())

        val swipe = root.findViewById<SwipeRefreshLayout>(R.id.homepageSwipeRefreshLayout)
        // The refresh listener is read from the private mListener field by reflection and called
        // directly, which runs the same refresh a pull would without replaying the gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Finished only when items are listed, the empty text is hidden and the spinner has
        // stopped.
        idleUntil { list.adapter!!.itemCount > 0 && empty.visibility == View.GONE && !swipe.isRefreshing }

        // A new view of the fragment, as back from the back stack, lists the widgets again.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        // The new view's list must hold as many items as the old adapter did, so the widgets
        // reappear without another fetch.
        assertEquals(list.adapter!!.itemCount, fragment.requireView().findViewById<RecyclerView>(R.id.homepageFragmentRecyclerView).layoutManager!!.itemCount)
    }
}
