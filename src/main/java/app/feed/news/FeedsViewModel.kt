/*
 * Chooses and publishes the tabs of one feed. The init block starts a coroutine in viewModelScope
 * that runs the loader for the feed type. Each loader writes isTabsVisible and tabsToShow, which
 * FeedsFragment observes, and the page and community loaders also write apps.
 */
package app.feed.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.FeatureManager
import app.likes2.WidgetRepository
import app.page.repository.AppsRepository
import app.page.repository.PageRepository
import com.quaranix.messenger.android.io.model.receive.AppResponse
import kotlinx.coroutines.launch

/**
 * The tabs of a feed, chosen by its type: the personal feed gets timeline and blog (by the feature
 * flags) and one homepage tab per landing page; a page its pinned apps, one tab for its other apps
 * and its info; a community its allowed apps, one tab for its other apps and its info; a single
 * app feed that app. senderName names the page or community.
 */
class FeedsViewModel(
    feedType: TimelineType,
    val senderName: String,
    val senderId: String,
    val appId: String?,
    val appKey: String?,
    val pageRepository: PageRepository,
    val appsRepository: AppsRepository,
    val widgetRepository: WidgetRepository,
    val featureFlags: FeatureManager,
    val landingRepo: LandingPageRepository,
) : ViewModel() {

    /**
     * Holds the apps last fetched for a page or community feed; the other feed types leave it
     * empty.
     */
    var apps: List<AppResponse> = listOf()
    val tabsToShow = MutableLiveData<List<AppResponse?>>()
    val isTabsVisible = MutableLiveData<Boolean>()

    init {
        // viewModelScope runs on the main dispatcher, so the loaders can set LiveData values
        // directly.
        viewModelScope.launch {
            when (feedType) {
                TimelineType.PERSONAL_TIMELINE -> loadPersonalTabs(mutableListOf())
                TimelineType.PAGE_TIMELINE -> loadPageTabs()
                TimelineType.COMMUNITY_TIMELINE -> loadCommunityTabs()
                // Starts from an empty list, so the loaded app is the only entry.
                TimelineType.SINGLE_APP -> loadSingleAppTab(this@FeedsViewModel, mutableListOf())
                TimelineType.USER_TIMELINE -> Unit // this code has no tab rule for a user's feed
            }
        }
    }

    companion object {
        /** The apps that get a tab of their own. */
        val pinnedAppKeys = listOf("timeline", "blog", "file-library", "wiki", "content")
    }
}
