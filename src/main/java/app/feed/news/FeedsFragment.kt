/*
 * Hosts a feed's tabs. The view model is built from the fragment arguments and chooses the tabs,
 * and the pager adapter is built from the same arguments and receives them. The tab titles come
 * from the adapter, and the tab bar's visibility comes from the view model.
 */
package app.feed.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.core.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quaranix.riesemueller.engage.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A feed's tabs in a pager, as FeedsViewModel chooses them for the feed of the arguments (feedType,
 * senderName, senderId, appId, appKey, senderAvatar, createTimelineItemPermission); without
 * arguments the signed-in user's personal feed. The tab bar shows when FeedsViewModel says so.
 */
class FeedsFragment : BaseFragment() {

    /**
     * A missing feedType argument, or no arguments at all, gives the personal feed.
     */
    private val feedType get() = arguments?.getSerializable("feedType") as TimelineType? ?: TimelineType.PERSONAL_TIMELINE

    private val viewModel: FeedsViewModel by viewModel {
        val args = arguments ?: Bundle()
        // Missing senderName and senderId are passed as empty strings, while appId and appKey stay
        // null.
        parametersOf(feedType, args.getString("senderName").orEmpty(), args.getString("senderId").orEmpty(), args.getString("appId"), args.getString("appKey"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_feeds, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        // Without a createTimelineItemPermission argument, the adapter gets true.
        val adapter = FeedPagerAdapter(this, feedType, args.getString("senderName"), args.getString("senderAvatar"),
            args.getBoolean("createTimelineItemPermission", true))
        val pager = view.findViewById<ViewPager2>(R.id.feedsPager)
        val tabs = view.findViewById<TabLayout>(R.id.feedsTabs)
        pager.adapter = adapter
        // A tab's text is the app's title, else its name, else its key.
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.text = adapter.getApp(position).let { it.title ?: it.name ?: it.key }
        }.attach()

        // The published tabs only grow (a single app feed adds its app again on each change).
        viewModel.tabsToShow.observe(viewLifecycleOwner, Observer { apps ->
            apps.drop(adapter.itemCount).filterNotNull().forEach { adapter.addApp(it) }
            // Runs after the new entries are added, so the pager and its tabs refresh to the
            // longer list. With two tabs shown and four published, only the last two are appended,
            // and null entries are skipped.
            adapter.notifyDataSetChanged()
        })
        // Shows or hides only the tab bar; the pager is left as it is.
        viewModel.isTabsVisible.observe(viewLifecycleOwner, Observer { tabs.isVisible = it })
    }
}
