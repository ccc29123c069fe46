/*
 * Loads pages, their apps and the user's subscriptions from the API, and stores the results
 * through the page and apps DAOs. Each fetched page is marked as subscribed or not by matching its
 * id against the subscription sender ids. getPage emits a loading state, then the stored page, and
 * then results from the database once the PageDetailFlow response arrives. Subscribe and
 * unsubscribe change the stored follower count only when the request succeeds. PageSearchSource
 * runs a paged search with blocking calls, using page numbers from 0 as its keys.
 */
package app.page.repository

import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.blog.article.database.PageDao
import app.error.ErrorHandler
import app.likes2.FetchResult
import app.api.helpers.ApiHelper
import app.page.list.PageListItem
import app.page.model.PageItem
import app.storage.SharedPrefsStorage
import app.storage.apps.AppsDaoWrapper
import app.util.QueryParamBuilder
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import com.quaranix.messenger.android.io.persistence.data.Page
import com.quaranix.messenger.android.io.persistence.data.Subscription
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class PageRepository(
  internal val coyoApiInterface: CoyoApiInterface,
  internal val sharedPrefsStorage: SharedPrefsStorage,
  private val errorHandler: ErrorHandler,
  internal val pageDao: PageDao,
  private val appsDaoWrapper: AppsDaoWrapper,
  private val coroutineCtx: CoroutineContext
) {

  fun getPage(
    pageId: String,
  ): Flow<FetchResult<Page>> = flow {
    emit(FetchResult.LoadingResource())

    // first() reads one current snapshot of the stored page to go with the second loading state.
    val dbPage = pageDao.observePage(pageId).first()
    val cacheIsValid = true

    when {
      cacheIsValid -> {
        emit(FetchResult.LoadingResource(dbPage))

        // The response is collected on coroutineCtx. Success or failure only picks whether the
        // stored page is then emitted as success or as an error carrying the response message.
        flow(PageDetailFlow(this@PageRepository, pageId))
          .flowOn(coroutineCtx)
          .collect { detailResponse ->
            if (detailResponse.isSuccessful) {
              // Collecting the DAO flow here sends every later database change for this page to
              // the caller as well.
              pageDao.observePage(pageId).collect { page ->
                emit(FetchResult.SuccessResource(page))
              }
            } else {
              // The HTTP message is read before handling so the error results can carry it.
              val errorMessage = detailResponse.message()
              errorHandler.handle(UnsuccessfulRequestException)
              pageDao.observePage(pageId).collect { page ->
                emit(FetchResult.ErrorResource(errorMessage, page))
              }
            }
          }
      }
      else -> {
        pageDao.observePage(pageId).collect { page ->
          emit(FetchResult.SuccessResource(page))
        }
      }
    }
  }

  suspend fun getPagesWithSubscription(page: Int, size: Int): List<Page> {
    // Any exception from either network call is passed to errorHandler, and the method returns an
    // empty list.
    val pageResponse = try {
      coyoApiInterface.getPageFeed(
        page = page,
        category = null,
        categories = "*",
        size = size
      )
    } catch (e: Exception) {
      errorHandler.handle(e)
      return listOf()
    }
    val subscriptionResponse = try {
      // All page ids go out as one comma-joined element, so ids a and b give listOf("a,b"). With
      // no body or content, an empty success is used and no subscription call is made.
      pageResponse.body()?.content?.map { it.id }?.joinToString(",")?.let {
        coyoApiInterface.getSubscriptions(
          sharedPrefsStorage.userId,
          listOf(it)
        )
      } ?: Response.success(listOf())
    } catch (e: Exception) {
      errorHandler.handle(e)
      return listOf()
    }
    try {
      // If two subscriptions share a senderId, associateBy keeps the last one.
      val senderIdToSubscription =
        subscriptionResponse.body()?.associateBy { it.senderId } ?: mapOf()
      val pages =
        ApiHelper.getBody(pageResponse)?.content?.map {
          val subscriptionResponseModel =
            senderIdToSubscription[it.id]
          // A page counts as subscribed when any subscription matches its id. autoSubscribe is
          // false when there is no match.
          PageItem(
            it,
            isSubscribed = subscriptionResponseModel != null,
            autoSubscribe = subscriptionResponseModel?.autoSubscribe ?: false
          )
            .toPage()
        } ?: listOf()
      // Pages are stored before they are returned. A failed insert also returns an empty list.
      pageDao.insertPages(pages)
      return pages
    } catch (e: Exception) {
      errorHandler.handle(e)
    }
    return listOf()
  }

  suspend fun getPageApps(pageId: String): List<AppResponse> {
    val dbApps = appsDaoWrapper.getAppsByPage(pageId)
    // Stored apps are returned without a network call. An empty stored result leads to a new
    // fetch.
    if (dbApps.isNotEmpty()) {
      return dbApps
    }
    val body = ApiHelper.getApps(coyoApiInterface, pageId).body() ?: listOf()
    val apps = mutableListOf<AppResponse>()

    val page = pageDao.getPage(pageId)

    // The order follows the navigations and then each one's app ids. Each app takes its
    // navigation's name, ids missing from the response are skipped, and an app listed in two
    // navigations is added twice.
    page?.navigations?.forEach {
      it.apps.forEach { appId ->
        val app = body.firstOrNull { candidate -> candidate.id == appId }
        if (app != null) {
          apps.add(app.copy(name = it.name))
        }
      }

    }
    // Users who can manage the page get one extra entry whose id and container are the page id.
    if (page?.permissions?.manage == true) {
      apps.add(
        AppResponse(
          id = pageId,
          appName = "manage_app",
          appType = "app",
          produceContent = true,
          appContainer = pageId,
          targetPropertyAlias = "page",
          url = "",
          slug = "",
          name = ""
        )
      )
    }

    appsDaoWrapper.insertApps(apps)
    return apps
  }

  suspend fun subscribe(page: Page): Boolean {
    val result = coyoApiInterface.addSubscription(
      sharedPrefsStorage.userId,
      Subscription(
        senderId = page.id,
        receiverId = page.id,
        receiverType = "page"
      )
    ).isSuccessful

    if (result) {
      // The new count comes from the passed page, with null read as 0, so 4 becomes 5.
      pageDao.updateSubscription(
        corporateId = page.id,
        isSubscribed = true,
        followerCount = (page.followerCount ?: 0L) + 1
      )
    }

    return result
  }

  suspend fun unsubscribe(page: Page): Boolean {
    val result = coyoApiInterface
      .deleteSubscription(
        sharedPrefsStorage.userId,
        page.id
      )
      .isSuccessful

    if (result) {
      pageDao.updateSubscription(
        corporateId = page.id,
        isSubscribed = false,
        followerCount = (page.followerCount ?: 0L) - 1
      )
    }

    return result

  }

  suspend fun toggleSubscription(page: Page): Boolean {
    // Auto-subscribed pages can't be toggled, and false is returned without a request.
    if (page.autoSubscribe) return false
    return if (!page.isSubscribed) {
      subscribe(page)
    } else {
      unsubscribe(page)
    }
  }

  companion object {
    /**
     * The first load asks for 30 items (three pages of 10), and the next page loads when 10 items
     * remain.
     */
    val pagedListConfig = PagedList.Config.Builder()
      .setInitialLoadSizeHint(10 * 3)
      .setPageSize(10)
      .setEnablePlaceholders(true)
      .setPrefetchDistance(10)
      .setMaxSize(Int.MAX_VALUE)
      .build()
  }

  class PageSearchSource(
    private val searchTerm: String,
    private val pageRepository: PageRepository,
    private val pageIds: List<String>?,
    private val errorHandler: ErrorHandler
  ) : PageKeyedDataSource<Int, PageListItem>() {

    override fun loadInitial(
      params: LoadInitialParams<Int>,
      callback: LoadInitialCallback<Int, PageListItem>
    ) {
      try {
        // The first request is page 0, and the next key is 1. On an exception the callback is
        // never called.
        callback.onResult(
          fetchPage(0, searchTerm, pageIds),
          0,
          1
        )
      } catch (e: Exception) {
        errorHandler.handle(e)
      }
    }

    override fun loadBefore(
      params: LoadParams<Int>,
      callback: LoadCallback<Int, PageListItem>
    ) {
    }

    override fun loadAfter(
      params: LoadParams<Int>,
      callback: LoadCallback<Int, PageListItem>
    ) {
      try {
        // The key is the page number to fetch, so key 1 loads page 1 and sets the next key to 2.
        callback.onResult(
          fetchPage(params.key, searchTerm, pageIds),
          params.key + 1
        )
      } catch (e: Exception) {
        errorHandler.handle(e)
      }
    }

    @Throws(IOException::class)
    private fun fetchPage(
      page: Int,
      searchTerm: String,
      pageIds: List<String>?
    ): List<PageListItem> {
      // execute() blocks the calling thread. A size of 10 matches pagedListConfig's page size.
      val pageResponse =
        pageRepository.coyoApiInterface.getPageFeed(
          page = page,
          category = null,
          categories = QueryParamBuilder.build("", "categories", pageIds),
          size = 10,
          additionalFields = "displayName,description",
          searchQuery = searchTerm
        ).execute()
      val subscriptionResponse =
        pageResponse.body()?.content?.map { it.id }?.joinToString(",")?.let {
          pageRepository.coyoApiInterface.getSubscriptionsSynchronously(
            pageRepository.sharedPrefsStorage.userId,
            listOf(it)
          ).execute()
        } ?: Response.success(listOf())
      val pages =
        ApiHelper.getBody(pageResponse)?.content?.map {
          val subscriptionResponseModel =
            subscriptionResponse.body()?.associateBy { it.senderId }?.get(it.id)
          PageListItem(PageItem(it, isSubscribed = subscriptionResponseModel != null, autoSubscribe = subscriptionResponseModel?.autoSubscribe ?: false).toPage())
        } ?: return listOf()

      return pages
    }

  }
}
