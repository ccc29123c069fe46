/*
 * Reads the domain setting once, when the Environment is built, and exposes the host part of that
 * address, or an empty string when the domain is null or has no host.
 */
package app.storage

import android.net.Uri

/** Where the app runs: the backend of the `domain` setting. */
class Environment(storage: SharedPrefsStorage) {
    val backend = Backend(storage.domain)

    class Backend(private val address: String?) {
        fun getHost(): String = Uri.parse(address.orEmpty()).host.orEmpty()
    }
}
