package app.feed.news

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Arguments are positional and resolved by type, except the last, which needs the "ApiDispatcher"
 * qualifier.
 */
internal val viewModelDependencies = { scope: Scope, _: DefinitionParameters ->
    FeedViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(named("ApiDispatcher")),
    )
}
