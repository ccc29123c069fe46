/*
 * Hosts a feed list and a news details screen as two children of one container, and switches
 * between them by hiding one and showing the other rather than replacing fragments. Both children
 * are created once in onViewCreated, or taken back from the child fragment manager after
 * recreation. showingNewsDetails records which child is visible, so back presses go to the right
 * child. The host activity must implement NewsContainerListener, which receives true when the feed
 * becomes visible and false when the details do.
 */
package app.feed.news

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.BaseFragment
import app.feature.FeatureManager
import app.ui.LinkTextBinder
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.riesemueller.engage.android.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import data.local.model.NewsItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

internal class NewsContainerFragment : BaseFragment() {

    private val featureManager: FeatureManager by inject()

    /**
     * True while the details child is the visible one; onBackPressed uses it to choose a child.
     */
    private var showingNewsDetails: Boolean = false
    private var listener: NewsContainerListener? = null
    private lateinit var feedsFragment: FeedsFragment
    private lateinit var newsDetailsFragment: NewsDetailsFragment

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is NewsContainerListener) {
            listener = context
        } else {
            // Attaching to a host that does not implement the listener fails at once with this
            // exception.
            throw RuntimeException(context.toString() + " must implement NewsContainerListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // only when no arguments were passed at all
        if (arguments?.containsKey("senderId") == null) {
            setHasOptionsMenu(true)
        }
    }

    /**
     * Visibility events always go to the feed child, even while the details child is the one
     * showing.
     */
    override fun onShown() {
        super.onShown()

        //update header bar, if activity is a homeActivity
        if (activity is HomeActivity) {
            val activity = this.activity
            if (activity != null) {
                val avatarView = activity.findViewById<View>(R.id.home_fragment_toolbar_avatar)
                avatarView?.visibility = View.VISIBLE

                val homeButton = activity.findViewById<FloatingActionButton>(R.id.floatActionButton)
                homeButton?.let {
                    LinkTextBinder.fadeIn(it, 200)
                }

                val appBarLayout = activity.findViewById<AppBarLayout>(R.id.home_activity_app_bar_layout)
                appBarLayout?.setExpanded(true, true)
            }
        }
        feedsFragment.onShown()
    }

    override fun onHidden() {
        super.onHidden()
        feedsFragment.onHidden()
    }

    override fun onBackPressed(): Boolean {
        return when {
            // While details are visible, the details child handles back and the press always
            // counts as consumed; otherwise the feed child's own answer is returned.
            showingNewsDetails -> {
                newsDetailsFragment.onBackPressed()
                true
            }
            else -> {
                feedsFragment.onBackPressed()
            }
        }
    }

    override fun onReselected() {
        // Reselection is passed only to the feed child, whichever child is visible.
        feedsFragment.onReselected()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feeds_container, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = this.activity
        // Without a live activity nothing is created, and the lateinit children stay unassigned.
        if (activity == null || activity.isFinishing) {
            return
        }


        // Children that the manager restored are kept, not added a second time.
        val restored = childFragmentManager.findFragmentByTag(FRAGMENT_FEEDS) as FeedsFragment?
        if (restored != null) {
            feedsFragment = restored
            // A restored feed child is taken to mean the details child was restored as well, and
            // the hard cast relies on that.
            newsDetailsFragment = childFragmentManager.findFragmentByTag(FRAGMENT_NEWS_DETAILS) as NewsDetailsFragment
            // The feed is hidden exactly when details are shown, so its hidden state restores the
            // flag.
            showingNewsDetails = restored.isHidden
            return
        }

        feedsFragment = FeedsFragment()
        // Both children receive the container's own arguments.
        feedsFragment.arguments = arguments

        newsDetailsFragment = NewsDetailsFragment()
        newsDetailsFragment.arguments = arguments

        showingNewsDetails = false

        val transaction = childFragmentManager.beginTransaction()
        // Details are added first and the feed second, both into newsContainer and neither hidden;
        // these tags are what the restore branch looks up.
        transaction.add(R.id.newsContainer, newsDetailsFragment, FRAGMENT_NEWS_DETAILS)
        transaction.add(R.id.newsContainer, feedsFragment, FRAGMENT_FEEDS)
        transaction.commit()
    }

    companion object {

        private const val FRAGMENT_FEEDS = "FEEDS_FRAGMENT"
        private const val FRAGMENT_NEWS_DETAILS = "NEWS_DETAILS_FRAGMENT"
    }

    fun showFeeds() {
        // Unlike openNewsDetails, the listener and the flag change before the transaction is
        // committed.
        listener?.onNewsVisibilityChanged(true)
        showingNewsDetails = false

        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        transaction.hide(newsDetailsFragment)
        transaction.show(feedsFragment)
        transaction.commit()
    }

    fun openNewsDetails(newsItem: NewsItem) {
        launch {
            // The item and its id are set before the 350 ms delay, so the details child already
            // holds them when it is shown.
            newsDetailsFragment.newsItem = newsItem
            newsDetailsFragment.viewModel.setSelectedId(newsItem.id)

            delay(350)

            // switch only once the details fragment is resumed
            if (!newsDetailsFragment.isResumed) return@launch

            val transaction = childFragmentManager.beginTransaction()
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            transaction.hide(feedsFragment)
            transaction.show(newsDetailsFragment)
            // The flag and the listener change only once the commit has run, so showingNewsDetails
            // stays false while the switch is pending.
            transaction.runOnCommit {
                showingNewsDetails = true
                listener?.onNewsVisibilityChanged(false)
            }
            transaction.commit()
        }

    }
}
