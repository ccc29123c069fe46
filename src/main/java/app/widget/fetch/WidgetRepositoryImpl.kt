package app.widget.fetch

import app.blog.article.database.LatestBlogArticleDao
import app.blog.article.database.LatestFilesDao
import app.blog.article.database.VideoPreviewDataDao
import app.blog.article.database.WidgetDao
import app.blog.article.database.WikiArticleWidgetDao
import app.blog.article.entity.ArticleItem
import app.blog.article.entity.BlogArticle
import app.blog.article.entity.LatestFiles
import app.blog.article.entity.VideoPreviewData
import app.blog.article.entity.WidgetEntity
import app.blog.article.entity.WidgetType
import app.error.handler.ErrorHandler
import app.feature.FeatureManager
import app.feature.files.entity.FileDetailsEntity
import app.feature.files.entity.WidgetContent
import app.likes2.FileDetailsSource
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.LinkPreviewsPostRequest
import com.quaranix.messenger.android.io.model.send.LatestBlogArticleListRequest
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope

class WidgetRepositoryImpl(
    private val coyoApi: CoyoApiInterface,
    private val errorHandler: ErrorHandler,
    private val widgetDao: WidgetDao,
    private val latestBlogArticleDao: LatestBlogArticleDao,
    private val latestFilesDao: LatestFilesDao,
    private val wikiArticleWidgetDao: WikiArticleWidgetDao,
    private val videoPreviewDataDao: VideoPreviewDataDao,
    private val coroutineCtx: CoroutineContext,
    private val featureManager: FeatureManager,
) : FileDetailsSource, CoroutineScope {

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings or this
     * repository's scope.
     */
    private val job = SupervisorJob()

    /**
     * The caller's context is combined with the repository's own job on every access, so
     * coroutines launched here are children of that job.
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
                WidgetType.BLOG,
                WidgetType.TEXT,
                WidgetType.HEADLINE,
                WidgetType.BOOKMARKING,
                WidgetType.IMAGE,
                WidgetType.VIDEO,
            )
        }
    }

    override suspend fun fetchWidgets(label: String, parentId: String, parentType: String) {
        // coroutineScope returns only after every child started by invoke has finished, and any
        // failure is rethrown here, so nothing is inserted for this label.
        val widgets = coroutineScope {
            FetchWidgetsCoroutine(
                this@WidgetRepositoryImpl,
                parentId,
                label,
                parentType,
                showError = false
            ).invoke(this)
        }
        widgetDao.insertAll(widgets)
    }

    override suspend fun getWidgets(parentId: String): List<FileDetailsEntity> {
        // When isEnabled() is false, WIKI and FILES widgets are dropped here, so their branches
        // below only run when it returns true.
        return widgetDao.getWidgets(parentId)
            // Only include supported types if app doesn't have the required feature enabled
            .filter { featureManager.isEnabled() || it.type in SUPPORTED_TYPES }
            .map { widget ->
                val content = when (widget.type) {
                    WidgetType.BLOG -> WidgetContent.BlogArticles(
                        latestBlogArticleDao.getLatestBlogArticles(widget.id)
                    )
                    WidgetType.WIKI -> WidgetContent.WikiArticle(
                        wikiArticleWidgetDao.getWikiArticle(widget.id)
                    )
                    // A video widget without cached preview data gets null content instead of an
                    // empty preview.
                    WidgetType.VIDEO -> videoPreviewDataDao.getVideoPreviewData(widget.id)?.let { data ->
                        WidgetContent.VideoPreview(data.thumbnailUrl)
                    }
                    WidgetType.FILES -> WidgetContent.LatestFiles(
                        latestFilesDao.getLatestFiles(widget.id)
                    )
                    else -> null
                }
                FileDetailsEntity(
                    widgetId = widget.id,
                    parentId = widget.parentId,
                    widgetType = widget.type,
                    widgetName = widget.name,
                    order = widget.position,
                    settings = widget.settings,
                    fileDetails = content
                )
            }
    }

    /**
     * Labels are fetched one after another; a failure on one label stops the rest, while labels
     * already fetched stay stored.
     */
    override suspend fun fetchWidgets(labels: List<String>, parentId: String, parentType: String) {
        labels.forEach { label ->
            fetchWidgets(label, parentId, parentType)
        }
    }

    suspend fun fetchLatestBlogArticlesFromWidget(widget: WidgetEntity): List<BlogArticle> {
        // The cast throws ClassCastException if the widget carries settings of another type.
        val settings = widget.settings as WidgetSettings.LatestBlogArticleWidgetSettings
        with(settings) {
            val request = LatestBlogArticleListRequest(
                appIds.orEmpty().map { it.id },
                count,
                sortBy,
                featured
            )
            val response = coyoApi.getLatestBlogArticles(request)
            // A successful response with no body is treated as a failure.
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!.map { body -> body.toLatestBlogArticle(widget.id) }
            } else {
                throw IllegalStateException()
            }
        }
    }

    suspend fun fetchLatestFilesFromWidget(widget: WidgetEntity) : LatestFiles? {
        val settings = widget.settings as WidgetSettings.LatestFilesWidgetSettings
        var latestFilesBody = coyoApi.getLatestFiles(settings.app?.id, settings.count)

        if (!latestFilesBody.isSuccessful || latestFilesBody.body() == null) {
            throw IllegalStateException()
        }

        val latestFiles = latestFilesBody.body()!!.toLatestFiles(widget.id)

        // Authors are requested only when the app asks to show them and there is at least one
        // file.
        if (latestFiles.app?.settings?.showAuthors == true) {
            val details = latestFiles.details
            if (!details.isNullOrEmpty()) {
                val authorsResponse = coyoApi.getAuthors(latestFiles.app.senderId, latestFiles.id, details.map { it.id })
                // A failed author request discards the whole files result, while a missing body
                // just leaves every author name null.
                if (!authorsResponse.isSuccessful) {
                    throw IllegalStateException()
                }
                val authors = authorsResponse.body()
                details.forEach { detail ->
                    detail.authorName = authors?.get(detail.id)?.displayName
                }
            }
        }

        return latestFiles
    }

    /**
     * Fetch video preview data and return it as a [VideoPreviewData] cache object
     */
    suspend fun fetchVideoPreviewData(widget: WidgetEntity): VideoPreviewData? {
        // EMPTY is returned when the service answers with an empty preview list.
        var videoPreviewData = VideoPreviewData.EMPTY
        val settings = widget.settings as WidgetSettings.VideoWidgetSettings

        // A missing URL is still sent as a single empty entry, so the request always holds exactly
        // one URL.
        val request = LinkPreviewsPostRequest(
            urls = listOf(settings.url ?: "")
        )

        val response = coyoApi.generateLinkPreviews(request)
        if (response.isSuccessful) {
            val data = response.body() ?: throw IllegalStateException()
            if (data.isNotEmpty()) {
                // Only the first preview is kept, matching the single URL sent.
                val preview = data[0]
                videoPreviewData = VideoPreviewData(widget.id, preview.thumbnailUrl)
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
        val settings = widget.settings as WidgetSettings.WikiArticleWidgetSettings
        val response = coyoApi.getWikiArticleForWidget(settings.articleId)
        if (response.isSuccessful && response.body() != null) {
            return response.body()!!.toWikiArticleWidget(widget.id)
        } else {
            throw IllegalStateException()
        }
    }
}
