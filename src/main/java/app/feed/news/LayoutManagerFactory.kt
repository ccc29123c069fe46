/*
 * Creates a SmootherScrollingLinearLayoutManager from the context of the Fragment that the given
 * Koin scope resolves.
 */
package app.feed.news

import androidx.fragment.app.Fragment
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LayoutManagerFactory : Function2<Scope, DefinitionParameters, SmootherScrollingLinearLayoutManager> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SmootherScrollingLinearLayoutManager {
        // The definition parameters go unused, and requireContext throws when the resolved
        // fragment is not attached to a context.
        return SmootherScrollingLinearLayoutManager(scope.get<Fragment>().requireContext())
    }
}
