package app.bookmarks.ui

import app.common.recycler.NewsRepository
import app.util.DateFormats
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SpacingDecorationFactory : (Scope, DefinitionParameters) -> NewsRepository {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewsRepository {
        // Used as the fragment's spacingDecoration and passed to g after the padding decoration.
        return NewsRepository(
                spaceInPx = DateFormats.toPx(12),
                setBottomMarginToNull = true
        )
    }

}
