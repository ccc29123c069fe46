/*
 * A bottom sheet that reports its share item to a MoreOptionCallback when tapped, then closes.
 */
package app.feed.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.options.ShareBlogItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaranix.riesemueller.engage.android.R

/** The more options of an article in a bottom sheet: its share link, which a tap selects and confirms. */
class MoreOptionsDialog : BottomSheetDialogFragment() {
    private lateinit var item: ShareBlogItem
    private lateinit var callback: MoreOptionCallback

    /** The share option takes effect on its tap, so [confirm] is not read. */
    fun show(manager: FragmentManager, item: ShareBlogItem, confirm: Boolean, callback: MoreOptionCallback) {
        // item and callback must be set before the sheet is shown, because the tap listener reads
        // them.
        this.item = item
        this.callback = callback
        show(manager, "MoreOptionsDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_more_options, container, false).apply {
            // The whole inflated view is the tap target, so any tap on the sheet reports both
            // steps at once, in that order.
            setOnClickListener {
                callback.onOptionSelected(item)
                callback.onOptionConfirmed(item)
                dismiss()
            }
        }
}
