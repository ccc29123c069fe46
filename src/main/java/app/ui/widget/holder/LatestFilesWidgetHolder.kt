/*
 * Binds a latest-files homepage widget by choosing a title, setting the empty-state text and
 * filling a vertical list. Each bind creates a new LatestFilesAdapter and attaches it to the list
 * along with the empty view. It then copies the file entries from the widget's content into the
 * adapter's files and notifies it. The settings cast expects latest-files settings, and any other
 * settings type throws ClassCastException.
 */
package app.ui.widget.holder

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.databinding.AdapterItemWidgetLatestFilesBinding as WidgetBinding
import app.likes2.StringRepository
import app.image.ImageLoader
import app.navigation.Navigator
import app.ui.widget.WidgetViewHolder
import app.widget.latestfiles.LatestFilesAdapter
import app.ui.widget.model.HomepageWidget
import app.ui.widget.model.WidgetContent
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.riesemueller.engage.android.R

class LatestFilesWidgetHolder(
    val binding: WidgetBinding,
    val navigator: Navigator,
    val translationsRepository: StringRepository,
    imageLoader: ImageLoader
) : WidgetViewHolder(binding.root) {

    override fun bind(widget: HomepageWidget) {
        val adapter = LatestFilesAdapter(navigator)
        val settings = widget.settings as WidgetSettings.LatestFilesWidgetSettings
        binding.setEmptyText(translationsRepository.getString(R.string.latest_files_widget_empty_text))

        // A null or empty custom title falls back to the translated default, while a
        // whitespace-only title takes this first branch and is then hidden below.
        if (!settings.title.isNullOrEmpty()) {
            binding.setTitle(MutableLiveData(settings.title))
        } else {
            binding.setTitle(translationsRepository.getString(R.string.latest_files_widget_title))
        }
        // The title is only hidden when a custom title consists of whitespace alone
        val title = settings.title
        binding.title.visibility =
            if (!title.isNullOrEmpty() && title.trim().isEmpty()) View.GONE else View.VISIBLE
        // Pushes the pending data-binding values to the views straight away, so the title and
        // empty text are applied before the list is set up.
        binding.executePendingBindings()
        val list = binding.list
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        list.setEmptyView(binding.emptyView)
        val content = widget.content
        if (content is WidgetContent.LatestFilesContent) {
            synchronized(adapter) {
                adapter.files.clear()
                // If latestFiles or its files is null, the adapter is left with zero items.
                content.latestFiles?.files?.let { adapter.files.addAll(it) }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
