/*
 * Handles a tap on one latest-file row by turning that file's details into a route and navigating
 * to it with the row holder's navigator.
 */
package app.widget.latestfiles

import android.view.View
import app.api.helpers.ApiHelper
import com.quaranix.messenger.android.io.persistence.data.FileDetails

class LatestFileClickListener(val holder: LatestFilesAdapter.LatestFileHolder, val details: FileDetails)
    : View.OnClickListener {

    override fun onClick(v: View) {
        holder.navigator.navigate(ApiHelper.toRoute(details))
    }
}
