/*
 * Receives JSON messages from a web page's script and opens each openLink target with an
 * ACTION_VIEW intent.
 */
package app.feed.news.script

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import app.webview.bridge.ScriptMessage
import com.squareup.moshi.JsonAdapter

/**
 * The web view's script bridge: parses the messages the page posts and opens the links they ask for.
 */
class ScriptMessageHandler(
    private val adapter: JsonAdapter<ScriptMessage>,
    private val context: Context
) {
    @JavascriptInterface
    fun postMessage(json: String) {
        // A null parse result ends the call, and any message other than openLink with a url is
        // ignored.
        val message = adapter.fromJson(json) ?: return
        if (message.type == "openLink" && message.url != null) {
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(message.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
