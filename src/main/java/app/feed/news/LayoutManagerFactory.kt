package app.feed.news

import androidx.fragment.app.Fragment
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import y2.d.c.j.a as ParametersHolder
import y2.d.c.m.b_2 as Scope

object LayoutManagerFactory : Function2<Scope, ParametersHolder, SmootherScrollingLinearLayoutManager> {

    /**
     * Needs a Fragment in scope; requireContext throws when that fragment has no context.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SmootherScrollingLinearLayoutManager {
        return SmootherScrollingLinearLayoutManager(scope.get<Fragment>().requireContext())
    }
}
