package app.feature

import android.content.Context

/**
 * The app's feature flag, read from its settings (`featureEnabled`, off unless set).
 */
class FeatureManager(context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun isEnabled(): Boolean = prefs.getBoolean("featureEnabled", false)
}
