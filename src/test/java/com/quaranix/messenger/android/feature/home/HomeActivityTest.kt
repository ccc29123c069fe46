/*
 * Drives HomeActivity through Robolectric with the real application and the stub Backend. Each
 * test writes the backend address, and in the first also the user id, to the "settings"
 * preferences before building the activity, then waits with idleUntil for asynchronous loading.
 * The tests cover the feed tabs and a news item's details opened from the launch intent, back
 * navigation, recreation and the contacts action.
 */
package com.quaranix.messenger.android.feature.home

import app.idleUntil
import app.texts
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.feed.news.FeedsFragment
import app.feed.news.NewsContainerFragment
import app.feed.news.NewsDetailsFragment
import com.google.android.material.tabs.TabLayout
import com.quaranix.messenger.android.EngageApplication
import com.quaranix.riesemueller.engage.android.R
import data.local.model.NewsItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = EngageApplication::class)
class HomeActivityTest {
    private val backend = Backend()

    @After
    fun tearDown() {
        // Koin is stopped after each test so the next application start begins with a fresh graph.
        stopKoin()
        backend.stop()
    }

    @Test
    fun startShowsTheUsersFeedTabsAndANewsItemsDetailsUntilBack() {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("domain", backend.start()).putString("userId", backend.me).commit()
        // The newsItem extra makes the activity open onto that item's details, with the app bar
        // hidden.
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("newsItem", NewsItem("b1", null, null))
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.feedsTabs)
        val appBar = activity.findViewById<View>(R.id.home_activity_app_bar_layout)
        // Waits until all four feed tabs exist and the details have covered the app bar.
        idleUntil { tabs.tabCount == 4 && !appBar.isShown }
        assertEquals(listOf("timeline", "blog", "Home", "Welcome"), (0 until 4).map { tabs.getTabAt(it)!!.text.toString() })
        val feeds = activity.findViewById<ViewPager2>(R.id.feedsPager)
        // While details show, the feed pager and the floating action button stay hidden.
        assertTrue(!feeds.isShown && !activity.findViewById<View>(R.id.floatActionButton).isShown)

        // The first back closes the details and shows the feeds, the tabs and the toolbar avatar.
        activity.onBackPressed()
        idleUntil { feeds.isShown }
        assertTrue(appBar.isShown && tabs.isShown && activity.findViewById<View>(R.id.home_fragment_toolbar_avatar).isShown)
        // Switches to the fourth tab without animation and waits until its content shows the
        // expected text.
        feeds.setCurrentItem(3, false)
        idleUntil { "Welcome aboard" in texts(feeds) }

        // With no details open, back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRecreatedActivityKeepsOneFeedListAndOneNewsDetails() {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("domain", backend.start()).commit()
        // After recreate the news container holds exactly one details fragment and one feed list,
        // details first, rather than duplicates from restored state.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().recreate().get()
        val news = activity.supportFragmentManager.fragments.filterIsInstance<NewsContainerFragment>().single()
        assertEquals(listOf(NewsDetailsFragment::class, FeedsFragment::class), news.childFragmentManager.fragments.map { it::class })
    }

    @Test
    fun theAppBarsContactsActionOpensTheContactsScreenUntilBack() {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("domain", backend.start()).commit()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Finds the single view whose text is Contacts and clicks it.
        arrayListOf<View>().also { activity.window.decorView.findViewsWithText(it, "Contacts", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.newColleaguesView).isShown && !activity.findViewById<View>(R.id.feedsPager).isShown)
        activity.onBackPressed()
        // After back the contacts view is removed from the hierarchy, not just hidden, and the
        // feed pager shows again.
        assertTrue(activity.findViewById<View>(R.id.newColleaguesView) == null && activity.findViewById<View>(R.id.feedsPager).isShown)
    }
}
