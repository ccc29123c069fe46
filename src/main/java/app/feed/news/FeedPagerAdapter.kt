/*
 * Supplies the pages of a ViewPager2 feed, one page per app added through addApp. When a page is
 * needed, createFragment picks a fragment type from the key of the app at that position. It fills
 * the fragment's arguments from the app and from the sender and feed settings given to the
 * constructor. Pages keep the order in which apps were added, and indexOfAppKey and getApp map
 * between keys, positions and apps.
 */
package app.feed.news

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.apps.AppKeyName
import app.apps.NonNativeAppsFragment
import app.apps.content.ContentFragment
import app.apps.files.FileLibraryFragment
import app.apps.wiki.WikiFragment
import app.community.CommunityInfoFragment
import app.bookmarks.ui.HomepageFragment
import app.feed.timeline.TimelineFragment
import app.page.PageInfoFragment
import app.profile.UserProfileFragment
import com.quaranix.messenger.android.io.model.receive.AppResponse

/**
 * Pages are held by the given fragment's child fragment manager and follow its lifecycle;
 * canCreateTimelineItem is combined below with each app's own permission for some feed types.
 */
class FeedPagerAdapter(
    fragment: Fragment,
    private val feedType: TimelineType,
    private val senderName: String?,
    private val senderAvatar: String?,
    private val canCreateTimelineItem: Boolean
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    /**
     * The only shown code that changes this list is addApp, which appends. A position is an index
     * into it, so getItemCount, getApp and createFragment all read the same entries.
     */
    private val apps = mutableListOf<AppResponse>()

    fun addApp(app: AppResponse) {
        apps.add(app)
    }

    fun getApp(position: Int) = apps[position]

    /**
     * Returns -1 when no app has the key; with duplicate keys the first match wins.
     */
    fun indexOfAppKey(appKey: AppKeyName) = apps.indexOfFirst { it.key == appKey.key }

    override fun getItemCount(): Int = apps.size

    override fun createFragment(position: Int): Fragment {
        val app = apps[position]
        return when (app.key) {
            "timeline" -> {
                TimelineFragment().apply {
                    arguments = Bundle().apply {
                        putString("senderName", senderName)
                        putString("senderId", app.senderId)
                        putSerializable("feedType", feedType)
                        // these feed types also need the app's createPost permission
                        when (feedType) {
                            TimelineType.PAGE_TIMELINE, TimelineType.COMMUNITY_TIMELINE, TimelineType.SINGLE_APP -> {
                                // Elvis binds tighter than &&, so this is canCreateTimelineItem &&
                                // (createPost ?: false). With canCreateTimelineItem true and no
                                // permissions object the flag is false; with createPost true it is
                                // true.
                                putBoolean("createTimelineItemPermission", canCreateTimelineItem && app._permissions?.createPost ?: false)
                            }
                            else -> {
                                // Other feed types pass the caller's flag through unchanged,
                                // without checking app permissions.
                                putBoolean("createTimelineItemPermission", canCreateTimelineItem)
                            }
                        }
                    }
                }
            }
            "blog" -> {
                BlogFragment().apply {
                    // In a personal timeline the blog fragment gets no arguments at all, so none
                    // of the per-app keys are set.
                    if (feedType != TimelineType.PERSONAL_TIMELINE) {
                        arguments = Bundle().apply {
                            putBoolean("loadPerApp", true)
                            putString("appId", app.id)
                            putString("senderName", senderName)
                            putString("senderAvatar", senderAvatar)
                            putString("senderId", app.senderId)
                        }
                    }
                }
            }
            "file-library" -> {
                FileLibraryFragment().apply {
                    arguments = Bundle().apply {
                        putString("rootFolderId", app.rootFolderId)
                        putString("senderId", app.senderId)
                        putBoolean("documentAppRoot", true)
                        // Authors are shown unless the settings say otherwise; missing settings or
                        // a missing flag both give true.
                        putBoolean("documentAppShowAuthor", app.settings?.showAuthors ?: true)
                        putString("appId", app.id)
                    }
                }
            }
            "wiki" -> {
                WikiFragment().apply {
                    arguments = Bundle().apply {
                        putString("senderId", app.senderId)
                        putString("appId", app.id)
                    }
                }
            }
            "user_profile" -> {
                UserProfileFragment()
            }
            "non_native_apps" -> {
                NonNativeAppsFragment().apply {
                    arguments = Bundle().apply { putString("senderId", app.senderId) }
                }
            }
            "community_info" -> {
                CommunityInfoFragment().apply {
                    arguments = Bundle().apply { putString("senderId", app.senderId) }
                }
            }
            "page_info" -> {
                PageInfoFragment().apply {
                    arguments = Bundle().apply { putString("senderId", app.senderId) }
                }
            }

            "homepage" -> {
                HomepageFragment().apply {
                    arguments = Bundle().apply { putString("homepageId", app.id) }

                }
            }

            "content" -> {
                ContentFragment().apply {
                    arguments = Bundle().apply { putString("contentAppId", app.id) }
                }
            }
            else -> Fragment()
        }
    }
}
