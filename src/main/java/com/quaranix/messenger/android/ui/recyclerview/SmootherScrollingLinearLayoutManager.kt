/*
 * Replaces the default smooth scroll with a LinearSmoothScroller whose time per pixel is doubled.
 */
package com.quaranix.messenger.android.ui.recyclerview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A vertical LinearLayoutManager whose smooth scrolls go at half the default speed. */
class SmootherScrollingLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // calculateSpeedPerPixel returns milliseconds per pixel, so doubling it makes a scroll
            // over any distance take twice as long.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = 2 * super.calculateSpeedPerPixel(displayMetrics)
        }
        // The target must be set before starting, because the scroller needs a position to scroll
        // to.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
