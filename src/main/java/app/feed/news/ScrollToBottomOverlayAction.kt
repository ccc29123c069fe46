/*
 * Waits five seconds, then fades in the comments fragment's scroll-to-bottom overlay.
 */
package app.feed.news

import android.widget.FrameLayout
import app.ui.LinkTextBinder
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.riesemueller.engage.android.R
import kotlinx.coroutines.delay

internal class ScrollToBottomOverlayAction(private val fragment: CommentsFragment) {

    suspend fun showScrollToBottomOverlay() {
        delay(5000)
        // requireView throws if the fragment's view was destroyed during the wait.
        val toBottomButton = fragment.requireView().findViewById<FrameLayout>(R.id.scrollToBottomOverlay)
        LinkTextBinder.fadeIn(toBottomButton)
    }
}
