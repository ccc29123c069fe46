/*
 * Shows the homepage widgets in a RecyclerView and reloads them on a swipe. The view model loads
 * the widgets and exposes them through widgetsLiveData and refreshingLiveData. The fragment
 * observes both and pushes the list into the injected adapter and the flag into the swipe spinner.
 * The adapter, decorations and layout manager come from Koin and are attached in onViewCreated.
 */
package app.bookmarks.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.recycler.PaddingDecoration
import app.common.recycler.SpacingDecoration
import app.core.BaseFragment
import app.feature.widgets.HomepageAdapter
import com.quaranix.riesemueller.engage.android.R
import kotlinx.android.synthetic.main.fragment_homepage.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.inject

class HomepageFragment : BaseFragment() {

    private val viewModel: HomepageViewModel by viewModel()
    private val adapter: HomepageAdapter by inject()
    private val spacingDecoration: SpacingDecoration by inject()
    private val paddingDecoration: PaddingDecoration by inject()
    private val layoutManager: LinearLayoutManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_homepage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = homepageFragmentRecyclerView
        recyclerView.emptyView = homepageEmptyStateText
        recyclerView.layoutManager = layoutManager
        // Decorations run in the order they are added, padding first and spacing second.
        recyclerView.addItemDecoration(paddingDecoration)
        recyclerView.addItemDecoration(spacingDecoration)
        recyclerView.adapter = adapter

        homepageSwipeRefreshLayout.apply {
            setOnRefreshListener {
                // The refresh runs in the view model's scope, so it is cancelled when the view
                // model is cleared, not when this view is destroyed.
                viewModel.launch {
                    // Without a homepage id a pull reloads nothing and only stops the spinner.
                    viewModel.homepageId?.let {
                        viewModel.refreshingLiveData.postValue(true)
                        // The refresh fetches through the repository first and only then reads
                        // getWidgets. The posted list is therefore what the repository holds after
                        // the fetch.
                        viewModel.widgetRepository.fetchWidgets(it, "landing-page", "landing-page")
                        // widgetsLiveData is null only when homepageId is null, and this branch
                        // runs only with an id, so this call posts a value.
                        viewModel.widgetsLiveData?.postValue(viewModel.widgetRepository.getWidgets(it))
                        viewModel.refreshingLiveData.postValue(false)
                    } ?: viewModel.refreshingLiveData.postValue(false)
                }
            }
        }

        // refreshingLiveData is set true then false around a refresh, and it drives the spinner.
        viewModel.refreshingLiveData.observe(viewLifecycleOwner, Observer {
            homepageSwipeRefreshLayout.isRefreshing = it
        })

        // With no homepage id there is no list to observe, so the empty text keeps the visibility
        // the layout gives it.
        viewModel.widgetsLiveData?.observe(viewLifecycleOwner, Observer {
            // An empty list shows the empty text and any other list hides it. The adapter receives
            // the list in both cases.
            if (it.isEmpty()) {
                homepageEmptyStateText.visibility = View.VISIBLE
            } else {
                homepageEmptyStateText.visibility = View.GONE
            }
            adapter.updateItems(it)
        })
    }

    override fun onDestroyView() {
        // The injected layout manager outlives this view; it is freed for the next view's list.
        homepageFragmentRecyclerView.layoutManager = null
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every row of the attached adapter so that items are redrawn for the new
        // configuration.
        homepageFragmentRecyclerView.adapter?.notifyDataSetChanged()
    }

}
