/*
 * Fetches homepage widgets for parent objects from the API, stores them through the widget DAO,
 * and reads them back joined with cached per-type content. Fetching for one parent is handed to
 * FetchWidgetsCoroutine, which receives this repository and runs in a nested coroutineScope; the
 * result is inserted in one insertAll call. Reading looks up each stored widget's content in the
 * DAO that matches its type. The per-type fetch helpers each cast the widget's settings to the
 * matching settings subclass, call the API, and throw IllegalStateException when the response is
 * unsuccessful.
 */
package app.widget.fetch

import app.blog.article.database.LatestBlogArticleDao
import app.blog.article.database.LatestFilesDao
import app.blog.article.database.VideoPreviewDataDao
import app.blog.article.database.WidgetDao
import app.blog.article.database.WikiArticleWidgetDao
import app.blog.article.entity.ArticleItem
import app.blog.article.entity.LatestFiles
import app.blog.article.entity.VideoPreviewData
import app.blog.article.entity.WidgetEntity
import app.blog.article.entity.WidgetType
import app.error.ErrorHandler
import app.feature.FeatureManager
import app.ui.widget.model.HomepageWidget
import app.ui.widget.model.WidgetContent
import app.likes2.WidgetRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.LinkPreviewsPostRequest
import com.quaranix.messenger.android.io.model.send.LatestBlogArticleListRequest
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import data.local.model.BlogArticle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope

/**
 * The API client and DAOs are internal rather than private, so other code in the module, including
 * FetchWidgetsCoroutine which is handed this instance, can reach them.
 */
class WidgetRepositoryImpl(
    internal val coyoApi: CoyoApiInterface,
    internal val errorHandler: ErrorHandler,
    internal val widgetDao: WidgetDao,
    internal val latestBlogArticleDao: LatestBlogArticleDao,
    internal val latestFilesDao: LatestFilesDao,
    internal val wikiArticleWidgetDao: WikiArticleWidgetDao,
    internal val videoPreviewDataDao: VideoPreviewDataDao,
    private val coroutineCtx: CoroutineContext,
    private val featureManager: FeatureManager,
) : WidgetRepository, CoroutineScope {

    /**
     * With a SupervisorJob, a failing child launched in this scope does not cancel its siblings or
     * the scope itself.
     */
    private val job = SupervisorJob()

    /**
     * The getter builds a new context on each access but always adds the same job, so every
     * coroutine launched in this scope shares one parent.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    companion object {
        /**
         * A list of widget types which are currently supported by the app
         */
        private val SUPPORTED_TYPES by lazy {
            listOf(
                WidgetType.TEASER,
                WidgetType.LATEST_BLOG_ARTICLES,
                WidgetType.TEXT,
                WidgetType.HEADLINE,
                WidgetType.BOOKMARKING,
                WidgetType.IMAGE,
                WidgetType.VIDEO,
            )
        }
    }

    override suspend fun fetchWidgets(parentId: String, label: String, parentType: String) {
        // coroutineScope returns only after every child started by fetchWidgets has finished, and
        // any failure is rethrown here, so nothing is inserted for this parent.
        val widgets = coroutineScope {
            FetchWidgetsCoroutine(
                this@WidgetRepositoryImpl,
                label,
                parentId,
                parentType,
                refresh = false
            ).fetchWidgets(this)
        }
        widgetDao.insertAll(widgets)
    }

    override suspend fun getWidgets(parentId: String): List<HomepageWidget> {
        // When isEnabled() is false, WIKI_ARTICLE and LATEST_FILES widgets are dropped here, so their branches
        // below only run when it returns true.
        return widgetDao.getWidgets(parentId)
            // Only include supported types if app doesn't have the required feature enabled
            .filter { featureManager.isEnabled() || it.type in SUPPORTED_TYPES }
            .map { widget ->
                val content = when (widget.type) {
                    // The articles are read by widgetId, the key that
                    // fetchLatestBlogArticlesFromWidget attaches to each article it maps.
                    WidgetType.LATEST_BLOG_ARTICLES -> WidgetContent.LatestBlogArticles(
                        latestBlogArticleDao.getLatestBlogArticles(widget.widgetId)
                    )
                    // If no wiki article is stored for the widget, content is null rather than an
                    // empty article.
                    WidgetType.WIKI_ARTICLE -> wikiArticleWidgetDao.getWikiArticle(widget.widgetId)?.let {
                        WidgetContent.Article(it)
                    }
                    // Only the thumbnail URL of the stored preview reaches the UI model.
                    WidgetType.VIDEO -> videoPreviewDataDao.getVideoPreviewData(widget.widgetId)?.let { data ->
                        WidgetContent.PreviewImage(data.thumbnailUrl)
                    }
                    WidgetType.LATEST_FILES -> WidgetContent.LatestFilesContent(
                        latestFilesDao.getLatestFiles(widget.widgetId)
                    )
                    else -> null
                }
                // Types without a branch above, such as TEXT or HEADLINE, get null content and
                // rely on their settings alone.
                HomepageWidget(
                    widgetId = widget.widgetId,
                    parentId = widget.parentId,
                    widgetType = widget.type,
                    slot = widget.slot,
                    priority = widget.priority,
                    settings = widget.settings,
                    content = content
                )
            }
    }

    /**
     * Parents are fetched one after another; a failure on one parent stops the rest, while parents
     * already fetched stay stored.
     */
    override suspend fun fetchWidgets(parentIds: List<String>, label: String, parentType: String) {
        parentIds.forEach { parentId ->
            fetchWidgets(parentId, label, parentType)
        }
    }

    /**
     * If the widget's settings are not LatestBlogArticleWidgetSettings, the cast throws
     * ClassCastException before any request is made.
     */
    suspend fun fetchLatestBlogArticlesFromWidget(widget: WidgetEntity): List<BlogArticle> {
        val settings = widget.settings as WidgetSettings.LatestBlogArticleWidgetSettings
        with(settings) {
            val request = LatestBlogArticleListRequest(
                app.orEmpty().map { it.id },
                articleCount,
                sourceSelection,
                onlySubscribed
            )
            val response = coyoApi.getLatestBlogArticles(request)
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!.map { body -> body.toLatestBlogArticle(widget.widgetId) }
            } else {
                throw IllegalStateException()
            }
        }
    }

    /**
     * Makes up to two requests: the file list, then author names when the app settings ask for
     * them.
     */
    suspend fun fetchLatestFilesFromWidget(widget: WidgetEntity) : LatestFiles {
        val settings = widget.settings as WidgetSettings.LatestFilesWidgetSettings
        val latestFilesResponse = coyoApi.getLatestFiles(settings.app?.id, settings.count)

        if (!latestFilesResponse.isSuccessful || latestFilesResponse.body() == null) {
            throw IllegalStateException()
        }

        val latestFiles = latestFilesResponse.body()!!.toLatestFiles(widget.widgetId)

        // A null app or null settings counts as false, so no authors request is made.
        if (latestFiles.app?.settings?.showAuthors == true) {
            val files = latestFiles.files
            if (!files.isNullOrEmpty()) {
                // One request covers all files, keyed by the app's senderId and the latest-files
                // id.
                val authorsResponse = coyoApi.getAuthors(latestFiles.app.senderId, latestFiles.id, files.map { it.id })
                if (!authorsResponse.isSuccessful) {
                    throw IllegalStateException()
                }
                // A null body is allowed here. Every file then gets a null authorName, as does any
                // file whose id is missing from the map.
                val authors = authorsResponse.body()
                // authorName is set in place on the returned files, so the caller receives the
                // enriched objects.
                files.forEach { detail ->
                    detail.authorName = authors?.get(detail.id)?.displayName
                }
            }
        }

        return latestFiles
    }

    /**
     * Fetch video preview data and return it as a [VideoPreviewData] cache object
     */
    suspend fun fetchVideoPreviewData(widget: WidgetEntity): VideoPreviewData {
        // This is returned unchanged when the API answers successfully with an empty preview list.
        var videoPreviewData = VideoPreviewData.EMPTY
        val settings = widget.settings as WidgetSettings.VideoWidgetSettings

        val request = LinkPreviewsPostRequest(
            urls = listOf(settings.url ?: "")
        )

        val response = coyoApi.generateLinkPreviews(request)
        if (response.isSuccessful) {
            val data = response.body() ?: throw IllegalStateException()
            if (data.isNotEmpty()) {
                // Only one URL was sent, so only the first preview is used.
                val preview = data[0]
                videoPreviewData = VideoPreviewData(widget.widgetId, preview.thumbnailUrl)
            }
            return videoPreviewData
        }
        else {
            throw IllegalStateException()
        }
    }

    /**
     * Fetch Wiki article and return it as a [ArticleItem] object
     */
    suspend fun fetchWikiArticle(widget: WidgetEntity): ArticleItem {
        // An unsuccessful response or a null body both end in IllegalStateException, so this never
        // returns null.
        val settings = widget.settings as WidgetSettings.WikiArticleWidgetSettings
        val response = coyoApi.getWikiArticleForWidget(settings.articleId)
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!.toWikiArticleWidget(widget.widgetId)
        } else {
            throw IllegalStateException()
        }
    }
}
