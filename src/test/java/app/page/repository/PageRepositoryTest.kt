/*
 * Exercises PageRepository, AppsRepository and ChannelMapper against a local stub Backend through
 * a real Koin graph of the network, database and repository modules. setUp writes the stub's
 * address and a user id into the "settings" preferences before startKoin, so they are in place
 * when the graph is resolved. Each test drives a repository call and checks both its result and
 * what it left in PageDao or AppDao. Flow-based reads emit loading results, first empty and then
 * holding any stored row, before the fetched success or an error.
 */
package app.page.repository

import android.content.Context
import androidx.paging.PageKeyedDataSource
import app.blog.article.database.AppDao
import app.blog.article.database.PageDao
import app.likes2.FetchResult
import app.page.list.PageListItem
import com.quaranix.messenger.android.di.databaseModule
import com.quaranix.messenger.android.di.repositoryModule
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.network.networkModule
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.io.persistence.data.Page
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
class PageRepositoryTest {
    private val backend = Backend()
    private lateinit var koin: Koin
    private lateinit var pages: PageRepository
    private lateinit var pageDao: PageDao

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // commit rather than apply writes synchronously, so the values are stored before Koin
        // resolves anything.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("domain", backend.start()).putString("userId", "u1").commit()
        koin = startKoin { androidContext(context); modules(networkModule, databaseModule, repositoryModule) }.koin
        pages = koin.get()
        pageDao = koin.get()
    }

    @After
    fun tearDown() {
        // The database comes from the same Koin instance, so it is closed before stopKoin discards
        // the graph.
        koin.get<CoyoMemoryDatabase>().close()
        stopKoin()
        backend.stop()
    }

    @Test
    fun getPageShowsTheStoredPageThenTheFetchedOneAndAnUnknownPageIsAnError() = runBlocking {
        // Seeds a stored page with zero followers so the cached emission can be told apart from
        // the fetched one with 12.
        pageDao.insertPages(listOf(Page("p1", 0, null, null, autoSubscribe = false, isSubscribed = false)))
        // take(3) bounds collection to the empty loading, the loading with stored data and the
        // final result.
        val results = pages.getPage("p1").take(3).toList()
        assertEquals(FetchResult.LoadingResource<Page>(), results[0])
        assertEquals(0L, (results[1] as FetchResult.LoadingResource).data!!.followerCount)
        val page = (results[2] as FetchResult.SuccessResource).data!!
        assertEquals(12L, page.followerCount)
        assertTrue(page.isSubscribed)
        assertEquals(true, page.permissions!!.manage)
        assertEquals(listOf("News", "Documents"), page.navigations!!.map { it.name })

        // For an id the backend does not know, the second emission is still loading with no data,
        // since nothing is stored, and the third is an error carrying the message text "Client
        // Error" with null data.
        val unknown = pages.getPage("unknown").take(3).toList()
        assertEquals(FetchResult.LoadingResource<Page>(), unknown[1])
        assertEquals(FetchResult.ErrorResource<Page>("Client Error", null), unknown[2])
    }

    @Test
    fun getPagesWithSubscriptionMarksAndStoresThePages() = runBlocking {
        // Offset 0 and size 10 bring both stub pages; the result marks p1 subscribed and p2 not,
        // and each page is also written to PageDao.
        val result = pages.getPagesWithSubscription(0, 10)
        assertEquals(listOf("p1" to true, "p2" to false), result.map { it.id to it.isSubscribed })
        assertTrue(pageDao.getPage("p1")!!.isSubscribed)
        assertEquals(5L, pageDao.getPage("p2")!!.followerCount)
    }

    @Test
    fun getPageAppsFollowsTheNavigationsAndIsStored() = runBlocking {
        pages.getPagesWithSubscription(0, 10)
        // Apps come in navigation order; p1's own entry is last with an empty name and, per the
        // next assertion, appName manage_app, which p2 lacks as it does not grant manage.
        val expected = listOf("a-blog" to "News", "a-files" to "Documents", "a-wiki" to "Documents", "p1" to "")
        val apps = pages.getPageApps("p1")
        assertEquals(expected, apps.map { it.id to it.name })
        assertEquals(listOf(null, null, null, "manage_app"), apps.map { it.appName })
        // p2 does not grant manage
        assertEquals(listOf("a-content" to "Content"), pages.getPageApps("p2").map { it.id to it.name })

        // With the backend stopped the same list still comes back, so getPageApps falls back to
        // what it stored.
        backend.stop()
        assertEquals(expected, pages.getPageApps("p1").map { it.id to it.name })
    }

    @Test
    fun toggleSubscriptionSubscribesUnsubscribesAndLeavesAutoSubscribedPages() = runBlocking {
        pages.getPagesWithSubscription(0, 10)
        val api = koin.get<CoyoApiInterface>()
        // Toggling the unsubscribed p2 subscribes it, returns true and raises its followers from 5
        // to 6; the API then lists p2 among u1's subscriptions.
        assertTrue(pages.toggleSubscription(pageDao.getPage("p2")!!))
        val subscribed = pageDao.getPage("p2")!!
        assertEquals(true to 6L, subscribed.isSubscribed to subscribed.followerCount)
        assertEquals(listOf("p2"), api.getSubscriptions("u1", listOf("p2")).body()!!.map { it.senderId })

        // Toggling again unsubscribes: the count goes back to 5 and the subscription list for p2
        // is empty.
        assertTrue(pages.toggleSubscription(subscribed))
        val unsubscribed = pageDao.getPage("p2")!!
        assertEquals(false to 5L, unsubscribed.isSubscribed to unsubscribed.followerCount)
        assertEquals(listOf<String>(), api.getSubscriptions("u1", listOf("p2")).body()!!.map { it.senderId })

        // A page with autoSubscribe set is left as it is: false is returned and the stored page
        // stays unsubscribed.
        assertFalse(pages.toggleSubscription(unsubscribed.copy(autoSubscribe = true)))
        assertFalse(pageDao.getPage("p2")!!.isSubscribed)
    }

    @Test
    fun pageSearchSourceLoadsTheFirstPageAndTheNext() {
        // Built directly with an empty search term; the third argument is null and the last is
        // resolved from Koin.
        val source = PageRepository.PageSearchSource("", pages, null, koin.get())
        var first = listOf<Pair<String, Boolean>>()
        var next: Int? = null
        // Results are recorded from the three-argument onResult only; the positional overload does
        // nothing.
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(30, true), object : PageKeyedDataSource.LoadInitialCallback<Int, PageListItem>() {
            override fun onResult(data: List<PageListItem>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) = Unit
            override fun onResult(data: List<PageListItem>, previousPageKey: Int?, nextPageKey: Int?) {
                first = data.map { it.page.id to it.page.isSubscribed }
                next = nextPageKey
            }
        })
        assertEquals(listOf("p1" to true, "p2" to false), first)
        assertEquals(1, next)

        var after: List<PageListItem>? = null
        source.loadAfter(PageKeyedDataSource.LoadParams(1, 10), object : PageKeyedDataSource.LoadCallback<Int, PageListItem>() {
            override fun onResult(data: List<PageListItem>, adjacentPageKey: Int?) {
                after = data
                next = adjacentPageKey
            }
        })
        // loadAfter with key 1 returns no items but still hands back key 2, so the next key
        // advances even on an empty page.
        assertEquals(listOf<PageListItem>(), after)
        assertEquals(2, next)
    }

    @Test
    fun getAppByIdLoadsThenGivesTheStoredAppAndAnUnknownAppIsAnError() = runBlocking {
        val apps = koin.get<AppsRepository>()
        // Two loading emissions come before the success, whose key is blog; the app is also
        // written to AppDao.
        val results = apps.getAppById("a-blog", "p1").take(3).toList()
        assertEquals(listOf<FetchResult<AppResponse>>(FetchResult.LoadingResource(), FetchResult.LoadingResource()), results.take(2))
        assertEquals("blog", (results[2] as FetchResult.SuccessResource).data!!.key)
        assertEquals("News", koin.get<AppDao>().observeAppById("a-blog").first()!!.name)
        // the stored app is shown while it loads again
        assertEquals("News", (apps.getAppById("a-blog", "p1").take(2).toList()[1] as FetchResult.LoadingResource).data!!.name)

        val unknown = apps.getAppById("unknown", "p1").take(3).toList()
        assertEquals(FetchResult.ErrorResource<AppResponse>("Client Error", null), unknown[2])
    }

    @Test
    fun channelMapperTurnsAPageNumberIntoTheChannelsCall() {
        // apply(0) turns page number 0 into the channels request; blockingFirst waits for the Rx
        // result, whose content entries are maps read by name.
        val channels = koin.get<ChannelMapper>().apply(0).blockingFirst() as ContentResponse<*>
        assertEquals(listOf("General", "Random"), channels.content!!.map { (it as Map<*, *>)["name"] })
    }
}
