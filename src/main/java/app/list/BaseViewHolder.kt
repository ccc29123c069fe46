/*
 * Base for RecyclerView rows; subclasses must accept a null item in bind.
 */
package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a list that shows a ListItem. */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ListItem?)
}
