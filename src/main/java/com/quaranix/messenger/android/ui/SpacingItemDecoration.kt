/*
 * Converts the dp spacing to pixels once and gives every list item that left and right inset.
 */
package com.quaranix.messenger.android.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space in dp left and right of each row of a list. */
class SpacingItemDecoration(context: Context, leftSpacing: Int = 0, rightSpacing: Int = 0) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    /**
     * For example, 15 dp at density 1.5 is 22.5, which toInt truncates to 22 px.
     */
    private val left = (leftSpacing * density).toInt()
    private val right = (rightSpacing * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, 0, right, 0)
    }
}
