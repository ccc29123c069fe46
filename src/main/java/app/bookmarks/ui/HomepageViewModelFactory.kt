/*
 * Creates the HomepageViewModel with the "homepageId" argument of the HomepageFragment and the
 * ApiDispatcher context. A missing bundle or key yields a null id, and the view model then has no
 * widget list.
 */
package app.bookmarks.ui

import app.likes2.WidgetRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext

object HomepageViewModelFactory : (Scope, DefinitionParameters) -> HomepageViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): HomepageViewModel {
        val homepageId = scope.get<HomepageFragment>().arguments?.getString("homepageId")
        val repository = scope.get<WidgetRepository>()
        val apiDispatcher = scope.get<CoroutineContext>(named("ApiDispatcher"))

        return HomepageViewModel(
            homepageId,
            repository,
            apiDispatcher
        )
    }

}
