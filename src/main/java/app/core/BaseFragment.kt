/*
 * Gives subclasses fresh navigator objects on each call and visibility hooks that do nothing
 * unless overridden.
 */
package app.core

import app.navigation.Navigator
import app.navigation.UrlNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.androidx.scope.ScopeFragment

/**
 * The app's fragments: each is the Koin scope of its own definitions (the factories read the
 * fragment from it), and hands out the navigators of its activity. Its coroutines run on the main
 * thread until it is destroyed; the host tells it when it is shown, hidden, reselected and when back
 * is pressed.
 */
abstract class BaseFragment : ScopeFragment(), CoroutineScope by MainScope() {

    /**
     * Builds a new Navigator on each call, resolving its second argument from this fragment's Koin
     * scope; requireActivity throws if the fragment is detached.
     */
    fun navigator(): Navigator = Navigator(requireActivity(), get())

    fun urlNavigator(): UrlNavigator = UrlNavigator(requireActivity())

    open fun onShown() {}

    open fun onHidden() {}

    /** Whether the fragment handled the back press. */
    open fun onBackPressed(): Boolean = false

    open fun onReselected() {}

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine still running in this scope.
        cancel()
    }
}
