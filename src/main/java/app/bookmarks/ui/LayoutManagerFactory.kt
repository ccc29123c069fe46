/*
 * Builds the smooth-scrolling layout manager on the HomepageFragment's context. requireContext
 * throws if the fragment is unattached when this runs.
 */
package app.bookmarks.ui

import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LayoutManagerFactory : (Scope, DefinitionParameters) -> SmootherScrollingLinearLayoutManager {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SmootherScrollingLinearLayoutManager {
        val ctx = scope.get<HomepageFragment>().requireContext()
        return SmootherScrollingLinearLayoutManager(ctx)
    }

}
