/*
 * Checks which fragment FeedPagerAdapter creates for each app key of a feed and which arguments it
 * passes. A host fragment is committed into a real activity before the adapter is built on it.
 * Apps are added in order, and one fragment is created per tab position. The cases cover a page
 * feed with every handled key plus an unknown one, and a personal feed.
 */
package app.feed.news

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.apps.NonNativeAppsFragment
import app.apps.content.ContentFragment
import app.apps.files.FileLibraryFragment
import app.apps.wiki.WikiFragment
import app.bookmarks.ui.HomepageFragment
import app.community.CommunityInfoFragment
import app.feed.timeline.TimelineFragment
import app.page.PageInfoFragment
import app.profile.UserProfileFragment
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedPagerAdapterTest {
    /**
     * Parsed with plain Moshi, so these permissions grant createPost and set nothing else.
     */
    private val mayPost = Moshi.Builder().build().adapter(PermissionsResponse::class.java).fromJson("""{"createPost":true}""")

    /** The fragments of the apps' tabs in a feed of this type. */
    private fun fragments(type: TimelineType, canCreate: Boolean, vararg apps: AppResponse): List<Fragment> {
        val host = Fragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).commitNow()
        val adapter = FeedPagerAdapter(host, type, "Communications", "/avatar", canCreate)
        apps.forEach { adapter.addApp(it) }
        // Creates every tab in position order; itemCount grows by one with each added app.
        return (0 until adapter.itemCount).map { adapter.createFragment(it) }
    }

    @Test
    fun eachKeyGetsItsFragmentAndArgumentsAndTimelinesOfPagesMayPostOnlyWithTheAppsPermission() {
        val keys = listOf("blog", "file-library", "wiki", "user_profile", "non_native_apps", "community_info", "page_info", "homepage", "content", "forum")
        // Two timelines, one with the createPost permission and one without, then one app per key,
        // each with the id "a-" plus its key.
        val tabs = fragments(TimelineType.PAGE_TIMELINE, true, AppResponse(key = "timeline", senderId = "p1", _permissions = mayPost),
            AppResponse(key = "timeline", senderId = "p1"), *keys.map { AppResponse(id = "a-$it", key = it, senderId = "p1", rootFolderId = "f0") }.toTypedArray())
        assertEquals(listOf(TimelineFragment::class, TimelineFragment::class, BlogFragment::class, FileLibraryFragment::class, WikiFragment::class,
            UserProfileFragment::class, NonNativeAppsFragment::class, CommunityInfoFragment::class, PageInfoFragment::class, HomepageFragment::class,
            ContentFragment::class, Fragment::class), tabs.map { it::class })
        val args = tabs.map { it.arguments }
        // On a page timeline, the create-post flag follows each app's own permission even though
        // canCreate is true.
        assertEquals(listOf(true, false), args.take(2).map { it!!.getBoolean("createTimelineItemPermission") })
        assertEquals(listOf("Communications", "p1", TimelineType.PAGE_TIMELINE), args[0]!!.let { listOf(it.getString("senderName"), it.getString("senderId"), it.getSerializable("feedType")) })
        assertEquals(listOf(true, "a-blog", "/avatar"), args[2]!!.let { listOf(it.getBoolean("loadPerApp"), it.getString("appId"), it.getString("senderAvatar")) })
        assertEquals(listOf("f0", true, true), args[3]!!.let { listOf(it.getString("rootFolderId"), it.getBoolean("documentAppRoot"), it.getBoolean("documentAppShowAuthor")) })
        // The user profile tab gets no arguments.
        assertNull(args[5])
        // Only the sender id is checked for the non-native apps, community info and page info
        // tabs.
        assertEquals(listOf("p1", "p1", "p1"), args.subList(6, 9).map { it!!.getString("senderId") })
        assertEquals(listOf("a-homepage", "a-content"), listOf(args[9]!!.getString("homepageId"), args[10]!!.getString("contentAppId")))
    }

    @Test
    fun thePersonalFeedsTimelineMayPostAsTheFeedSaysAndItsBlogGetsNoArguments() {
        val tabs = fragments(TimelineType.PERSONAL_TIMELINE, false, AppResponse(key = "timeline", _permissions = mayPost), AppResponse(key = "blog"))
        // The default of true makes a missing key fail. The personal timeline gets false from
        // canCreate even though its app grants createPost.
        assertEquals(false, tabs[0].requireArguments().getBoolean("createTimelineItemPermission", true))
        // Unlike a page's blog, which gets loadPerApp and an app id, the personal feed's blog gets
        // no arguments.
        assertNull(tabs[1].arguments)
    }
}
