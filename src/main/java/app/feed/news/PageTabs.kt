/*
 * Builds a page feed's tabs the way the community loader does, but it fetches the page's apps and
 * ends with a page_info tab.
 */
package app.feed.news

import com.quaranix.messenger.android.io.model.receive.AppResponse

internal suspend fun FeedsViewModel.loadPageTabs() {
    apps = pageRepository.getPageApps(senderName)
    // At most 3 pinned, active apps become tabs, kept in page order.
    val tabs = apps.filter { it.key in FeedsViewModel.pinnedAppKeys && it.active }.take(3).toMutableList()

    widgetRepository.fetchWidgets(apps.filter { it.key == "content" }.map { it.id }, "app-content", "app")

    // With four active pinned apps, the fourth is left out of tabs, so it is counted here as well.
    val otherActiveApps = (apps - tabs).filter { it.active }
    // Active apps that are not pinned share one extra tab.
    if (otherActiveApps.isNotEmpty()) {
        tabs.add(AppResponse(key = "non_native_apps", senderId = senderName))
    }
    tabs.add(AppResponse(key = "page_info", senderId = senderName))

    // page_info is always a tab, so one pinned app gives 2 and sets true.
    isTabsVisible.value = tabs.size + otherActiveApps.size >= 2
    tabsToShow.value = tabs
}
