/*
 * Serves one app as a stream of loading, success or error states backed by a local database cache,
 * and lists a sender's apps straight from the API. For a single app, the cached row is read first
 * and emitted while loading, then the network call runs. A successful response is stored through
 * the DAO. The DAO's observed row is then re-emitted as the result.
 */
package app.page.repository

import app.api.helpers.ApiHelper
import app.likes2.BaseRepository
import app.likes2.FetchResult
import app.error.ErrorHandler
import app.blog.article.database.AppDao
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.Response

class AppsRepository(
    private val apiInterface: CoyoApiInterface,
    private val errorHandler: ErrorHandler,
    private val coroutineCtx: CoroutineContext,
    private val appsDao: AppDao
) : BaseRepository(errorHandler), CoroutineScope {

    /**
     * Each read of this property adds a new SupervisorJob, so two reads do not share one job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + SupervisorJob()

    fun getAppById(appId: String, senderId: String): Flow<FetchResult<AppResponse>> =
        flow {
            emit(FetchResult.LoadingResource(null))
            // first() takes one snapshot of the cached row to show during loading.
            val cachedApp = appsDao.observeAppById(appId).first()
            // The app is always refreshed from the network; the cached one is shown while loading.
            val shouldFetch = true

            if (shouldFetch) {
                emit(FetchResult.LoadingResource(cachedApp))
                fetchRemoteApp(senderId, appId).collect { res ->
                    if (res.isSuccessful) {
                        // A null body stores nothing, but the cached row is still emitted below as
                        // a success.
                        res.body()?.let { appsDao.insertApp(it) }
                        appsDao.observeAppById(appId).map { FetchResult.SuccessResource(it) }.collect {
                            emit(it)
                        }
                    } else {
                        // The HTTP message is kept so each later emission of the cached row
                        // carries it as the error.
                        val error = res.message()
                        errorHandler.handle(UnsuccessfulRequestException)
                        appsDao.observeAppById(appId).map { FetchResult.ErrorResource(error, it) }
                            .collect { emit(it) }
                    }
                }
            } else {
                appsDao.observeAppById(appId).map { FetchResult.SuccessResource(it) }.collect { emit(it) }
            }
        }

    /**
     * The apps of a sender (page or community) as the backend lists them; none when that fails.
     */
    suspend fun getApps(senderId: String): List<AppResponse> = try {
        // A null body becomes an empty list. Any thrown exception is passed to the error handler
        // and also yields an empty list.
        ApiHelper.getBody(apiInterface.getApps(senderId)).orEmpty()
    } catch (e: Exception) {
        errorHandler.handle(e)
        listOf()
    }

    /**
     * flowOn runs the API call in the repository's context, whatever context collects it.
     */
    private fun fetchRemoteApp(senderId: String, appId: String): Flow<Response<AppResponse>> =
        flow { emit(apiInterface.getApp(senderId, appId)) }.flowOn(coroutineCtx)

}
