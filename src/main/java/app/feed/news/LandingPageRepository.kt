/*
 * Fetches the signed-in user's landing pages and keeps them for the personal tab loader. prepare()
 * must run before pageTabs.load() for the list to be current.
 */
package app.feed.news

import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.LandingPageResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException

/**
 * The landing pages of the signed-in user: prepare() fetches them, pageTabs hands out the last
 * ones fetched (one feed tab each).
 */
class LandingPageRepository(private val api: CoyoApiInterface, private val errorHandler: ErrorHandler) {

    val pageTabs = PageTabs()

    suspend fun prepare() {
        try {
            val response = api.getLandingPages()
            // A null body gives an empty list. An unsuccessful response or an exception leaves
            // pages as last fetched, which is empty before any success.
            if (response.isSuccessful) pageTabs.pages = response.body().orEmpty() else errorHandler.handle(UnsuccessfulRequestException)
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
    }

    class PageTabs {
        internal var pages: List<LandingPageResponse> = listOf()

        fun load(): List<LandingPageResponse> = pages
    }
}
