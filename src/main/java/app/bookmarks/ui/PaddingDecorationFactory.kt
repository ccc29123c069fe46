package app.bookmarks.ui

import app.common.recycler.BlogRepository
import app.util.DateFormats
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PaddingDecorationFactory : (Scope, DefinitionParameters) -> BlogRepository {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): BlogRepository {
        // Used as the fragment's paddingDecoration and passed to g before the spacing decoration.
        return BlogRepository(
                marginStartInPx = DateFormats.toPx(8),
                marginEndInPx = DateFormats.toPx(16),
                fixedTopBottomOffset = false
        )
    }

}
