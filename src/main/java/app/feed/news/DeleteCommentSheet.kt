/*
 * Shows a bottom sheet dialog with a delete row; tapping that row runs the listener given at
 * construction and then closes the sheet.
 */
package app.feed.news

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.quaranix.riesemueller.engage.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DeleteCommentSheet(private val deleteCommentListener: View.OnClickListener) : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // No parent is passed; the view is placed into the dialog by setContentView below.
        val contentView = View.inflate(context, R.layout.bottom_sheet_edit_comment, null)

        // The caller's listener always runs before dismiss() is called.
        contentView.findViewById<LinearLayout>(R.id.bottomSheetEditCommentDelete).setOnClickListener {
            deleteCommentListener.onClick(it)
            dismiss()
        }

        // Sets the inflated view as the content of the dialog that the superclass built, so the
        // bottom sheet dialog itself is kept.
        dialog.setContentView(contentView)
        return dialog
    }
}
