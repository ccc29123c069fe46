/*
 * Fetches one page by id. When the response has a body, it also asks for the signed-in user's
 * subscription to that page and stores the page with both flags in the page table. It then emits
 * the raw response to the collector. The class has the type of a suspend FlowCollector block, so
 * it can be handed to a flow builder, and it runs once per collection.
 */
package app.page.repository

import app.page.model.PageItem
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * The page detail request: stores the page it gets, with the user's subscription to it, and emits
 * the response.
 */
class PageDetailFlow(
    private val repository: PageRepository,
    private val pageId: String
) : suspend FlowCollector<Response<*>>.() -> Unit {
    /**
     * The page is written before the response is emitted, so anything that reads the table after
     * the emission finds it there.
     */
    override suspend fun invoke(collector: FlowCollector<Response<*>>) {
        val response = repository.coyoApiInterface.getPage(pageId)
        // An error response has no body, so the subscription call and the write are skipped, but
        // the response is still emitted.
        response.body()?.let { page ->
            val subscription = repository.coyoApiInterface
                .getSubscriptions(repository.sharedPrefsStorage.userId, listOf(pageId)).body()?.firstOrNull()
            val item = PageItem(page, isSubscribed = subscription != null, autoSubscribe = subscription?.autoSubscribe ?: false)
            repository.pageDao.insertPages(listOf(item.toPage()))
        }
        collector.emit(response)
    }
}
