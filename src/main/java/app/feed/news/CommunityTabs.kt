/*
 * Builds a community feed's tabs as an extension of FeedsViewModel, run from its init block. It
 * reads senderName and the repositories, then writes apps, isTabsVisible and tabsToShow, in that
 * order.
 */
package app.feed.news

import com.quaranix.messenger.android.io.model.receive.AppResponse

/**
 * Fetches the sender's apps, keeps up to three active allowed native ones as
 * tabs, fetches the widgets of the "content" apps, adds the
 * "non_native_apps" tab when other active apps remain, always adds the
 * "community_info" tab, and publishes the result.
 */
internal suspend fun FeedsViewModel.loadCommunityTabs() {
    this.apps = appsRepository.getApps(senderId = senderName)

    // Keeps at most the first three matching apps, in the order the repository returns them.
    val tabs = apps.filter { FeedsViewModel.pinnedAppKeys.contains(it.key) && it.active }
        .take(3).toMutableList()

    // Widgets are fetched for every content app, even one beyond the first three that did not
    // become a tab.
    val contentApps = apps.filter { it.key == "content" }

    widgetRepository.fetchWidgets(
        contentApps.map { it.id },
        "app-content",
        "app"
    )

    // Active apps beyond those three, including allowed ones, are collected behind the
    // "non_native_apps" tab.
    val nonNativeApps = apps.minus(tabs).filter { it.active }

    if (nonNativeApps.isNotEmpty()) {
        tabs.add(
            AppResponse(
                key = "non_native_apps",
                senderId = senderName
            )
        )
    }

    // With no native apps and no other active apps, tabs holds only this entry, so the check below
    // gives 1 + 0 and hides the tab bar.
    tabs.add(AppResponse(key = "community_info", senderId = senderName))

    // "community_info" is always present, so one native tab already makes two.
    isTabsVisible.value = tabs.size + nonNativeApps.size >= 2
    tabsToShow.value = tabs
}
