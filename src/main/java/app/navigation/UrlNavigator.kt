/*
 * Builds a view intent from the address and starts whichever activity handles it, using the given
 * context.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens web addresses with the app that handles them. */
class UrlNavigator(private val context: Context) {

    fun open(url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
