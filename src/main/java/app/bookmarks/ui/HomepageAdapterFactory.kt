/*
 * Builds the HomepageAdapter for a Koin scope by resolving each collaborator from that scope, with
 * the coroutine context taken from the MainDispatcher qualifier. The DefinitionParameters are not
 * read.
 */
package app.bookmarks.ui

import app.image.ImageLoader
import app.storage.SharedPrefsStorage
import app.feature.widgets.HomepageAdapter
import app.likes2.StringRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import io.noties.markwon.Markwon
import kotlin.coroutines.CoroutineContext

object HomepageAdapterFactory : (Scope, DefinitionParameters) -> HomepageAdapter {

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): HomepageAdapter {

        val imageLoader = scope.get<ImageLoader>()

        // Both navigators are read from the HomepageFragment resolved in this scope, so the
        // fragment must be resolvable there whenever the adapter is first requested.
        val navigator = scope.get<HomepageFragment>().navigator()

        val urlNavigator = scope.get<HomepageFragment>().urlNavigator()

        val storage = scope.get<SharedPrefsStorage>()
        val markwon = scope.get<Markwon>()

        val mainDispatcher = scope.get<CoroutineContext>(named("MainDispatcher"))

        val stringRepository = scope.get<StringRepository>()

        return HomepageAdapter(
                imageLoader,
                navigator,
                urlNavigator,
                storage,
                markwon,
                mainDispatcher,
                stringRepository,
                false
        )
    }


}
