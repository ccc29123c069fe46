/*
 * Checks which tabs a FeedsViewModel publishes for each timeline type, and whether its tab bar
 * shows, against a stub backend. setUp starts the backend, writes its address and a user id to the
 * "settings" preferences, and then starts Koin with the network, database, repository and feed
 * modules. tearDown undoes these steps in reverse order. tabs builds the view model through a
 * ViewModelProvider, waits until tabsToShow holds a value, and reads isTabsVisible at that moment.
 */
package app.feed.news

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.idleUntil
import app.page.repository.PageRepository
import com.quaranix.messenger.android.di.databaseModule
import com.quaranix.messenger.android.di.feedModule
import com.quaranix.messenger.android.di.repositoryModule
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.network.networkModule
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class FeedsViewModelTest {
    private val backend = Backend()
    private val store = ViewModelStore()
    /**
     * setUp writes the backend address into this preferences file before Koin starts, so the
     * modules are built against the running stub.
     */
    private val settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // commit writes synchronously, so the values are stored before startKoin on the next line
        // reads them.
        settings.edit().putString("domain", backend.start()).putString("userId", "u1").commit()
        koin = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(networkModule, databaseModule, repositoryModule, feedModule) }.koin
    }

    @After
    fun tearDown() {
        // Clearing the store calls onCleared on every view model made in the test, while the
        // database they use is still open.
        store.clear()
        koin.get<CoyoMemoryDatabase>().close()
        stopKoin()
        backend.stop()
    }

    /** The tabs once the feed's rule published them, and whether the tab bar shows. */
    private fun tabs(type: TimelineType, sender: String, appId: String? = null, appKey: String? = null): Pair<List<AppResponse>, Boolean?> {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = koin.get<FeedsViewModel> { parametersOf(type, sender, sender, appId, appKey) } as T
        }
        // The key joins type and sender, for example "PAGE_TIMELINEp1". A second call with the
        // same pair gets the stored instance, and the factory is not called again.
        val viewModel = ViewModelProvider(store, factory).get("$type$sender", FeedsViewModel::class.java)
        // isTabsVisible is read only once tabsToShow is set, so it can still be null. Each tab is
        // asserted non-null with !!.
        return viewModel.tabsToShow.await().map { it!! } to viewModel.isTabsVisible.value
    }

    private fun keys(type: TimelineType, sender: String) = tabs(type, sender).let { (tabs, visible) -> tabs.map { it.key } to visible }

    private fun <T> LiveData<T>.await(): T {
        // A LiveData that only ever holds null keeps this waiting, and the !! below runs only
        // after a non-null value is seen.
        idleUntil { value != null }
        return value!!
    }

    @Test
    fun personalFeedHasTimelineAndBlogOnlyByTheFlagsAndNoLandingPagesWhenTheyAreOff() {
        settings.edit().putBoolean("blogEnabled", false).putBoolean("landingPagesEnabled", false).commit()
        // The personal timeline takes an empty sender. With both flags off, only the timeline tab
        // remains and the bar is hidden.
        assertEquals(listOf("timeline") to false, keys(TimelineType.PERSONAL_TIMELINE, ""))
    }

    @Test
    fun pageFeedHasUpToThreePinnedAppsATabForTheOtherAppsAndThePageInfo() = runBlocking {
        // Loads the first ten subscribed pages into the database before any page view model is
        // built. p9 is then expected to get only the info tab.
        koin.get<PageRepository>().getPagesWithSubscription(0, 10)
        val (p1, visible) = tabs(TimelineType.PAGE_TIMELINE, "p1")
        assertEquals(listOf("blog", "file-library", "wiki", "page_info") to true, p1.map { it.key } to visible)
        assertEquals("p1", p1.last().senderId)
        assertEquals(listOf("page_info") to false, keys(TimelineType.PAGE_TIMELINE, "p9"))
    }

    @Test
    fun communityFeedHasUpToThreeAllowedAppsATabForTheOtherAppsAndTheCommunityInfo() {
        val (c1, visible) = tabs(TimelineType.COMMUNITY_TIMELINE, "c1")
        // The last two tabs, for the other apps and the community info, carry empty ids.
        assertEquals(listOf("c-timeline", "c-blog", "c-files", "", ""), c1.map { it.id })
        assertEquals(listOf("timeline", "blog", "file-library", "non_native_apps", "community_info"), c1.map { it.key })
        assertEquals(listOf("c1", "c1"), c1.takeLast(2).map { it.senderId })
        assertEquals(true, visible)
        assertEquals(listOf("community_info") to false, keys(TimelineType.COMMUNITY_TIMELINE, "c9"))
    }

    @Test
    fun singleAppFeedHasTheAppWithTheFeedsAppKey() {
        // single fails unless the feed yields exactly one tab.
        val app = tabs(TimelineType.SINGLE_APP, "p1", appId = "a-blog", appKey = "news").first.single()
        assertEquals(listOf("a-blog", "blog", "p1", "news"), listOf(app.id, app.key, app.senderId, app.appKey))
    }
}
