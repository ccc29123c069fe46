/*
 * Loads the one app of a single app feed and publishes it as the feed's tab list, tagged with the
 * view model's appKey.
 */
package app.feed.news

import app.common.flow.filterBy
import app.likes2.FetchResult
import com.quaranix.messenger.android.io.model.receive.AppResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.collect

/**
 * Suspends until the repository's flow completes. Only the upstream runs on Dispatchers.IO, so the
 * collector sets tabsToShow on the caller's dispatcher.
 */
suspend fun loadSingleAppTab(viewModel: FeedsViewModel, tabs: MutableList<AppResponse>) {
    // ErrorResource passes this filter, but the collector acts only on SuccessResource, so an
    // error leaves tabsToShow unchanged.
    fun isNotLoading(result: FetchResult<*>): Boolean = result !is FetchResult.LoadingResource
    // A null appId is sent as an empty string. Loading results are filtered out before collecting.
    viewModel.appsRepository.getAppById(viewModel.appId ?: "", viewModel.senderId).flowOn(Dispatchers.IO).filterBy(::isNotLoading)
            .collect { result ->
                if (result is FetchResult.SuccessResource<*>) {
                    (result.data as AppResponse?)?.let { app ->
                        tabs.add(app.copy(appKey = viewModel.appKey))
                    }
                    // Each success appends to the same mutable list, so repeated emissions add
                    // more entries. The whole list is republished even when data is null.
                    viewModel.tabsToShow.value = tabs
                }
            }
}
