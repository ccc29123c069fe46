/*
 * A view holder that keeps its view and binds a possibly null BaseListItem.
 */
package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindTo(item: BaseListItem?)
}
