package app.widget.latestfiles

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
        // Stable ids come from the hash of the file id, so two ids with the same hash get the same
        // item id.
        setHasStableIds(true)
    }

    /**
     * Callers change this list directly and must call notifyDataSetChanged afterwards.
     */
    val files: MutableList<FileDetails> = ArrayList()

    override fun getItemCount(): Int = files.size

    override fun getItemId(i: Int): Long {
        return files[i].id.hashCode().toLong()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return LatestFileHolder(
            AdapterItemLatestFilesBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            ), navigator
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as LatestFileHolder
        val solo = files[i]
        val binding = holder.binding
        // The listener is replaced on every bind, so a reused holder opens the file it currently
        // shows.
        binding.container.setOnClickListener(LatestFileClickListener(holder, solo))
        val imageView = binding.icon

        imageView.setImageResource(ApiHelper.iconResource(FileIcons.forName(solo.displayName)))
        binding.latestFileItemTitle.text = solo.displayName
        // Only null hides the author. An empty name keeps the view visible.
        binding.author.visibility = if (solo.authorName == null) View.GONE else View.VISIBLE
        binding.author.text = solo.authorName
        // Relative time since the last modification, in the largest fitting unit
        val resources = holder.binding.root.resources
        val currentTime = Calendar.getInstance()
        // Taking the absolute value means a modified time in the future still gets an
        // elapsed-style label.
        val abs = Math.abs(currentTime.timeInMillis - solo.modified)
        binding.latestFilePublishDate.text = when {
            abs < 60000L -> resources.getString(R.string.shared_just_now)
            abs < 3600000L -> (abs / 60000L).toInt().let {
                resources.getQuantityString(R.plurals.date_time_format_minutes_ago, it, it)
            }
            abs < 86400000L -> (abs / 3600000L).toInt().let {
                resources.getQuantityString(R.plurals.date_time_format_hours_ago, it, it)
            }
            abs < 604800000L -> (abs / 86400000L).toInt().let {
                resources.getQuantityString(R.plurals.date_time_format_days_ago, it, it)
            }
            // A month counts as 4 weeks, which is 28 days. For example, 40 days is 3,456,000,000
            // ms, and 3,456,000,000 / 2,419,200,000 gives 1 month.
            abs < 2419200000L -> (abs / 604800000L).toInt().let {
                resources.getQuantityString(R.plurals.date_time_format_weeks_ago, it, it)
            }
            // A year is 365 days, so up to 13 months can appear before the label switches to
            // years.
            abs < 31536000000L -> (abs / 2419200000L).toInt().let {
                resources.getQuantityString(R.plurals.date_time_format_months_ago, it, it)
            }
            else -> (abs / 31536000000L).toInt().let {
                resources.getQuantityString(R.plurals.date_time_format_years_ago, it, it)
            }
        }
    }

    class LatestFileHolder(val binding: AdapterItemLatestFilesBinding, val navigator: Navigator) :
        RecyclerView.ViewHolder(binding.root)
}
