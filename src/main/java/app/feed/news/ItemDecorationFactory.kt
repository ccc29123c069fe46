/*
 * Builds a SpacingItemDecoration with 16 left and right spacing from the context of the Fragment
 * that the Koin scope resolves.
 */
package app.feed.news

import androidx.fragment.app.Fragment
import com.quaranix.messenger.android.ui.SpacingItemDecoration
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ItemDecorationFactory : Function2<Scope, DefinitionParameters, SpacingItemDecoration> {
    /**
     * The parameters are ignored, and requireContext throws if that fragment has no context yet.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SpacingItemDecoration = SpacingItemDecoration(scope.get<Fragment>().requireContext(),
            leftSpacing = 16, rightSpacing = 16)
}
