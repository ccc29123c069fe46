/*
 * Builds the personal feed's tabs from the feature flags and, when landing pages are enabled, from
 * the user's landing pages. It sets isTabsVisible before tabsToShow.
 */
package app.feed.news

import com.quaranix.messenger.android.io.model.receive.AppResponse

/**
 * Adds the timeline and blog tabs when enabled; when landing pages are
 * enabled, also fetches their widgets and adds one "homepage" tab per
 * landing page. Publishes the resulting tab list.
 */
internal suspend fun FeedsViewModel.loadPersonalTabs(
    tabs: MutableList<AppResponse?>
) {
    if (featureFlags.hasTimeline()) {
        tabs.add(
            AppResponse(key = "timeline", active = true)
        )
    }
    if (featureFlags.hasBlog()) {
        tabs.add(
            AppResponse(key = "blog", active = true)
        )
    }
    // With landing pages off, only the caller's entries plus timeline and blog are published.
    if (featureFlags.isLandingPageEnabled().not()) {
        // Counts entries already in the passed list, so one existing entry plus timeline shows
        // tabs.
        isTabsVisible.value = tabs.size >= 2
        tabsToShow.value = tabs
        return
    }

    // Must finish before load() below, which returns the pages prepare() last stored; a failed
    // fetch leaves the earlier list in place.
    landingRepo.prepare()

    val landingPages = landingRepo.pageTabs.load()

    // Widgets for all landing pages are fetched in one call, before their tabs are added.
    widgetRepository.fetchWidgets(
        landingPages.map { it.id },
        "landing-page",
        "landing-page"
    )

    // One tab per landing page: timeline plus three pages gives four tabs.
    for (landingPage in landingPages) {
        tabs.add(
            AppResponse(
                id = landingPage.id,
                key = "homepage",
                title = landingPage.title,
                active = true
            )
        )
    }
    // With timeline and blog both off and one landing page, the list holds one entry and the tab
    // bar stays hidden.
    isTabsVisible.value = tabs.size >= 2
    tabsToShow.value = tabs
}
