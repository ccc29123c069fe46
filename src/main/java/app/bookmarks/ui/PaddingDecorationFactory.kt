package app.bookmarks.ui

import app.common.recycler.PaddingDecoration
import app.util.DateFormats
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PaddingDecorationFactory : (Scope, DefinitionParameters) -> PaddingDecoration {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaddingDecoration {
        // Used as the fragment's paddingDecoration and passed to addItemDecoration before the spacing decoration.
        return PaddingDecoration(
                marginStartInPx = DateFormats.toPx(8),
                marginEndInPx = DateFormats.toPx(16),
                fixedTopBottomOffset = false
        )
    }

}
