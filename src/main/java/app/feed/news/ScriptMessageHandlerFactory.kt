/*
 * Koin definition that builds a ScriptMessageHandler from a Moshi adapter for ScriptMessage and a
 * second dependency resolved from the scope by type.
 */
package app.feed.news

import app.feed.news.script.ScriptMessageHandler
import app.webview.bridge.ScriptMessage
import com.squareup.moshi.Moshi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val scriptMessageHandlerFactory = { scope: Scope, _: DefinitionParameters ->
    ScriptMessageHandler(
        scope.get<Moshi>().adapter(ScriptMessage::class.java),
        scope.get()
    )
}
