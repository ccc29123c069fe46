/*
 * Reads the app's settings from the private "settings" preferences file: the user id, the backend
 * domain and the likes switch. It also resolves backend routes that start with a slash against the
 * domain.
 */
package app.storage

import android.content.Context

/**
 * The app's settings: the backend address and the signed-in user.
 */
class SharedPrefsStorage(val context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * Never null: an unset id reads as an empty string.
     */
    val userId: String
        get() = prefs.getString("userId", null) ?: ""

    val domain: String?
        get() = prefs.getString("domain", null)

    /** The address as it stands, or a backend route such as "/web/..." resolved against [domain]. */
    fun resolve(address: String) = if (address.startsWith("/")) domain.orEmpty().removeSuffix("/") + address else address

    /** Whether comments can be liked: on unless the setting `likesEnabled` is false. */
    fun areLikesEnabled(): Boolean = prefs.getBoolean("likesEnabled", true)
}
