/*
 * Lists FileDetails rows for the latest-files widget, each showing a type icon, the name, an
 * optional author and a relative modification time. Callers fill the public files list directly
 * and must call a notify method afterwards. Each bound row gets a new LatestFileClickListener
 * holding the holder and the file, so a tap navigates with the holder's navigator.
 */
package app.widget.latestfiles

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.helpers.ApiHelper
import app.data.files.FileIcons
import com.quaranix.messenger.android.databinding.AdapterItemLatestFilesBinding
import app.navigation.Navigator
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.riesemueller.engage.android.R
import java.util.Calendar

class LatestFilesAdapter(val navigator: Navigator) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        setHasStableIds(true)
    }

    val files: MutableList<FileDetails> = ArrayList()

    override fun getItemCount(): Int = files.size

    /**
     * IDs come from the hash of each file's id, which setHasStableIds(true) in init relies on.
     */
    override fun getItemId(position: Int): Long {
        return files[position].id.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LatestFileHolder(
            AdapterItemLatestFilesBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), navigator
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as LatestFileHolder
        val file = files[position]
        val binding = holder.binding
        binding.container.setOnClickListener(LatestFileClickListener(holder, file))
        // The icon depends only on the display name, passed through FileIcons.forName and then
        // ApiHelper.iconResource.
        binding.icon.setImageResource(ApiHelper.iconResource(FileIcons.forName(file.displayName)))
        binding.latestFileItemTitle.text = file.displayName
        // A null author hides the author view, but an empty string keeps it visible.
        binding.author.visibility = if (file.authorName == null) View.GONE else View.VISIBLE
        binding.author.text = file.authorName
        // Relative time since the last modification, in the largest fitting unit
        val resources = holder.binding.root.resources
        val currentTime = Calendar.getInstance()
        // abs makes a modification time in the future read like the same distance in the past, so
        // 5 minutes ahead shows as 5 minutes ago.
        val elapsed = Math.abs(currentTime.timeInMillis - file.modified)
        // Branches are tested in order and each count is floored by integer division, so 90
        // minutes (5,400,000 ms) is not under HOUR_IN_MILLIS and gives 5,400,000 / 3,600,000 = 1
        // hour ago.
        binding.latestFilePublishDate.text = when {
            elapsed < DateUtils.MINUTE_IN_MILLIS -> resources.getString(R.string.shared_just_now)
            elapsed < DateUtils.HOUR_IN_MILLIS -> (elapsed / DateUtils.MINUTE_IN_MILLIS).toInt().let {
                resources.getQuantityString(R.plurals.date_time_format_minutes_ago, it, it)
            }
            elapsed < DateUtils.DAY_IN_MILLIS -> (elapsed / DateUtils.HOUR_IN_MILLIS).toInt().let {
                resources.getQuantityString(R.plurals.date_time_format_hours_ago, it, it)
            }
            elapsed < DateUtils.WEEK_IN_MILLIS -> (elapsed / DateUtils.DAY_IN_MILLIS).toInt().let {
                resources.getQuantityString(R.plurals.date_time_format_days_ago, it, it)
            }
            // The last two branches use fixed millisecond constants as both threshold and divisor,
            // and since each branch is reached only at or above its divisor, every count is at
            // least 1.
            elapsed < 2419200000L -> (elapsed / DateUtils.WEEK_IN_MILLIS).toInt().let {
                resources.getQuantityString(R.plurals.date_time_format_weeks_ago, it, it)
            }
            elapsed < 31536000000L -> (elapsed / 2419200000L).toInt().let {
                resources.getQuantityString(R.plurals.date_time_format_months_ago, it, it)
            }
            else -> (elapsed / 31536000000L).toInt().let {
                resources.getQuantityString(R.plurals.date_time_format_years_ago, it, it)
            }
        }
    }

    class LatestFileHolder(val binding: AdapterItemLatestFilesBinding, val navigator: Navigator) :
        RecyclerView.ViewHolder(binding.root)
}
