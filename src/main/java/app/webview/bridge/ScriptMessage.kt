package app.webview.bridge

/**
 * A message that the script of a web view posts to the app, e.g. {"type":"openLink","url":"https://…"}.
 */
data class ScriptMessage(val type: String, val url: String? = null)
