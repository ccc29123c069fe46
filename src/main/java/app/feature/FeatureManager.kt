/*
 * Opens the private "settings" preferences file once and reads each flag from it on every call, so
 * a value written there takes effect at the next check.
 */
package app.feature

import android.content.Context

/**
 * The app's feature flags, read from its settings: `featureEnabled` (off unless set) and the feed's
 * timeline, blog and landing page tabs (`timelineEnabled`, `blogEnabled`, `landingPagesEnabled`, on
 * unless set to false).
 */
class FeatureManager(context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun isEnabled(): Boolean = prefs.getBoolean("featureEnabled", false)

    fun hasTimeline(): Boolean = prefs.getBoolean("timelineEnabled", true)

    fun hasBlog(): Boolean = prefs.getBoolean("blogEnabled", true)

    fun isLandingPageEnabled(): Boolean = prefs.getBoolean("landingPagesEnabled", true)
}
