/* The views of layout fragment_homepage as HomepageFragment reads them (the Kotlin Android Extensions plugin is gone). */
package kotlinx.android.synthetic.main.fragment_homepage

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.widget.EmptyStateRecyclerView
import com.quaranix.riesemueller.engage.android.R

/**
 * All three getters repeat the lookup on every read through requireView. They throw
 * IllegalStateException before the fragment has a view or after that view is destroyed.
 */
val Fragment.homepageFragmentRecyclerView: EmptyStateRecyclerView get() = requireView().findViewById(R.id.homepageFragmentRecyclerView)

val Fragment.homepageEmptyStateText: TextView get() = requireView().findViewById(R.id.homepageEmptyStateText)

val Fragment.homepageSwipeRefreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.homepageSwipeRefreshLayout)
