/*
 * Gives every row the same horizontal inset, and optionally a matching gap above and below.
 */
package app.common.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Padding at the start and end of each row; with fixedTopBottomOffset the start margin above and below it too. */
class PaddingDecoration(
    private val marginStartInPx: Int,
    private val marginEndInPx: Int,
    private val fixedTopBottomOffset: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Example: start 16, end 8, fixed gives left 16, top 16, right 8, bottom 16; when not
        // fixed, top and bottom are 0.
        val vertical = if (fixedTopBottomOffset) marginStartInPx else 0
        outRect.set(marginStartInPx, vertical, marginEndInPx, vertical)
    }
}
