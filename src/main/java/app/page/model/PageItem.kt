/*
 * Pairs a fetched page response with the user's two subscription flags and turns them into the
 * Page row that the page table stores.
 */
package app.page.model

import com.quaranix.messenger.android.io.model.receive.PageResponse
import com.quaranix.messenger.android.io.persistence.data.Page

/**
 * A page of the page feed with the user's subscription to it.
 */
class PageItem(private val page: PageResponse, val isSubscribed: Boolean, val autoSubscribe: Boolean) {
    /**
     * Copies id, follower count, permissions and navigations from the response, then passes
     * autoSubscribe before isSubscribed, in the order the Page constructor takes them.
     */
    fun toPage() = Page(page.id, page.followerCount, page._permissions, page.navigations, autoSubscribe, isSubscribed)
}
