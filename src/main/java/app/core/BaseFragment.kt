package app.core

import app.navigation.Navigator
import app.navigation.UrlNavigator
import org.koin.androidx.scope.ScopeFragment

/**
 * The app's fragments: each is the Koin scope of its own definitions (the factories read the
 * fragment from it), and hands out the navigators of its activity.
 */
abstract class BaseFragment : ScopeFragment() {

    fun navigator(): Navigator = Navigator(requireActivity(), get())

    fun backNavigator(): UrlNavigator = UrlNavigator(requireActivity())
}
