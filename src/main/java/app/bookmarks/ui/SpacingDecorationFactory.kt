package app.bookmarks.ui

import app.common.recycler.SpacingDecoration
import app.util.DateFormats
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SpacingDecorationFactory : (Scope, DefinitionParameters) -> SpacingDecoration {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SpacingDecoration {
        // Used as the fragment's spacingDecoration and passed to addItemDecoration after the padding decoration.
        return SpacingDecoration(
                spaceInPx = DateFormats.toPx(12),
                setBottomMarginToNull = true
        )
    }

}
