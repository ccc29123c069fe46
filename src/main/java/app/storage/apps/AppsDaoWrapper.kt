/*
 * Converts between the API's app responses and the PageApp rows that the DAO stores, in both
 * directions.
 */
package app.storage.apps

import app.blog.article.database.AppDao
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.persistence.data.PageApp

/**
 * Stores the app lists of pages in their order.
 */
class AppsDaoWrapper(private val appDao: AppDao) {
    /**
     * Unwraps each stored row back into its response, keeping the order in which the DAO returns
     * the rows.
     */
    suspend fun getAppsByPage(pageId: String): List<AppResponse> = appDao.getPageApps(pageId).map { it.app }

    /**
     * Wraps each response in a PageApp row before inserting it.
     */
    suspend fun insertApps(apps: List<AppResponse>) = appDao.insertPageApps(apps.map { PageApp(it) })
}
