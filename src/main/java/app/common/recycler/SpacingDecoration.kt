/*
 * Adds vertical gaps between rows, deciding for each row from its adapter position.
 */
package app.common.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space between a list's rows; with setBottomMarginToNull the last row gets none below it. */
class SpacingDecoration(
    private val spaceInPx: Int,
    private val setBottomMarginToNull: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val last = parent.getChildAdapterPosition(view) == state.itemCount - 1
        outRect.top = spaceInPx
        // Example: space 8, three rows, flag false gives each row 8 above and only the third also
        // 8 below; flag true gives none below.
        outRect.bottom = if (last && !setBottomMarginToNull) spaceInPx else 0
    }
}
