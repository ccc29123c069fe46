/*
 * Loads the widget layout of one parent from the backend and turns it into WidgetEntity objects.
 * FetchWidgetsCoroutine holds the parent and options, and fetchWidgets requests the layout inside
 * ApiHelper.retry. It walks rows, then slots, then the widgets keyed to each slot, drops widgets
 * hidden on mobile or of unknown type, and maps each settings response to its WidgetSettings
 * counterpart. With refresh set it replaces the parent's stored widgets, then launches follow-up
 * loads for wiki article, latest blog articles, latest files and video widgets in the caller's
 * scope without waiting for them. Failures go to the repository's error handler and yield an empty
 * list.
 */
package app.widget.fetch

import app.api.helpers.ApiHelper
import app.blog.article.entity.ArticleItem
import app.blog.article.entity.VideoPreviewData
import app.blog.article.entity.WidgetEntity
import app.blog.article.entity.WidgetType
import com.quaranix.messenger.android.io.model.receive.BookmarkingWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.ButtonWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.CalloutWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.DividerWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.HeadlineWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.ImageWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.LatestBlogArticlesWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.LatestFilesWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.TeaserWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.TextWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.UnsupportedWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.VideoWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.WidgetLayoutResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleWidgetSettingsResponse
import com.quaranix.messenger.android.io.persistence.data.ButtonStyle
import com.quaranix.messenger.android.io.persistence.data.CalloutStyle
import com.quaranix.messenger.android.io.persistence.data.HeadlineTextSize
import com.quaranix.messenger.android.io.persistence.data.TeaserSlide
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Carries everything one fetch needs: the repository supplies the API, the DAOs and the error
 * handler, while label, parentId and parentType name the layout to load. refresh decides whether
 * the local widget rows of the parent are replaced with the fetched ones.
 */
class FetchWidgetsCoroutine internal constructor(private val repository: WidgetRepositoryImpl, private val label: String,
                                                 private val parentId: String, private val parentType: String,
                                                 private val refresh: Boolean) {

    /**
     * Fetch widgets from the backend
     * @param coroutineScope Scope in which the follow-up fetches for the fetched widgets are launched.
     *
     * @return Fetched widgets of the parent, or an empty list on failure
     */
    suspend fun fetchWidgets(coroutineScope: CoroutineScope): List<WidgetEntity> {
        // Any exception that escapes the retry block is caught below, so callers get an empty list
        // instead of an exception.
        return try {
            // The block's return value, given with return@retry, becomes the result, and a failure
            // inside it is signalled by throwing.
            ApiHelper.retry<List<WidgetEntity>> {
                // The layout location joins label and parentId with a dash, so label "home" and
                // parentId "42" give "home-42".
                val location = "$label-$parentId"
                val layoutApiResponse = repository.coyoApi.getWidgetLayout(location, parentId, true, parentType)
                val layoutResponse: WidgetLayoutResponse? = layoutApiResponse.body()
                // Both a success status and a non-null body are required, and anything else goes
                // to the throw in the else branch.
                if (layoutApiResponse.isSuccessful && layoutResponse != null) {
                    val widgets = ArrayList<WidgetEntity>()
                    // rows must be non-null here, because `!!` throws on null and that ends the
                    // block like any other failure. Rows whose slots are null are skipped.
                    for (row in layoutResponse.settings.rows!!) {
                        val slotResponses = row.slots ?: continue
                        for (slotResponse in slotResponses) {
                            // The widgets map is keyed by layout name plus slot name, so layout
                            // "main" with slot "left" is looked up as "layout-main-slot-left".
                            // Slots with no entry contribute nothing.
                            val slotKey = "layout-${layoutResponse.name}-slot-${slotResponse.name}"
                            val widgetResponses = layoutResponse.widgets[slotKey] ?: continue
                            for (widgetResponse in widgetResponses) {
                                // Only an explicit true hides the widget, so a null flag keeps it.
                                val isNotSuitableForMobile = widgetResponse.settings._hideMobile == true
                                if (isNotSuitableForMobile) continue
                                // The key is uppercased with Locale.US so the result does not
                                // depend on the device locale, turning "wiki_article" into
                                // WIKI_ARTICLE. valueOf throws for a name with no matching
                                // constant, and that case maps to UNSUPPORTED.
                                val widgetType = widgetResponse.key.let { key ->
                                    try {
                                        WidgetType.valueOf(key.uppercase(Locale.US))
                                    } catch (e: Exception) {
                                        WidgetType.UNSUPPORTED
                                    }
                                }
                                // Unknown keys and an explicit UNSUPPORTED type are dropped here,
                                // so no such entity reaches the list or the database.
                                if (widgetType == WidgetType.UNSUPPORTED) continue

                                // The widget list follows layout order: row by row, slot by slot,
                                // then the slot's own order. The settings `when` is an expression
                                // with no else branch, so it compiles only while it covers every
                                // settings response subtype, and a new subtype needs a branch.
                                // Headline size is matched by exact enum name, callout and button
                                // styles by their CSS class fields. Each falls back to UNSUPPORTED
                                // when nothing matches. Missing hideMobile values become false
                                // throughout.
                                val widget = WidgetEntity(
                                        widgetId = widgetResponse.id,
                                        parentId = parentId,
                                        parentType = parentType,
                                        type = widgetType,
                                        slot = widgetResponse.slot,
                                        priority = widgetResponse.priority,
                                        settings = when (val responseSettings = widgetResponse.settings) {
                                            is TeaserWidgetSettingsResponse -> {
                                                // A null slide list becomes an empty list. Each
                                                // slide copies url, image, newTab flag and headline
                                                // as they are.
                                                val slides = responseSettings.slides?.map {
                                                    TeaserSlide(
                                                            url = it._url,
                                                            image = it._image,
                                                            newTab = it._newTab,
                                                            headline = it.headline
                                                    )
                                                }
                                                        ?: emptyList()
                                                // Missing teaser values get defaults: autoplay delay
                                                // 5 and format "3:1".
                                                WidgetSettings.TeaserWidgetSettings(
                                                        hideMobile = responseSettings._hideMobile ?: false,
                                                        autoPlayDelay = responseSettings._autoplayDelay ?: 5,
                                                        format = responseSettings._format ?: "3:1",
                                                        slides = slides
                                                )
                                            }
                                            is LatestBlogArticlesWidgetSettingsResponse ->
                                                WidgetSettings.LatestBlogArticleWidgetSettings(
                                                        hideMobile = responseSettings._hideMobile ?: false,
                                                        app = responseSettings._app,
                                                        articleCount = responseSettings._articleCount ?: 0,
                                                        showTeaserImage = responseSettings._showTeaserImage == true,
                                                        sourceSelection = responseSettings._sourceSelection ?: "",
                                                        onlySubscribed = responseSettings._onlySubscribed,
                                                        title = responseSettings._title
                                                )
                                            is WikiArticleWidgetSettingsResponse ->
                                                WidgetSettings.WikiArticleWidgetSettings(
                                                        responseSettings._hideMobile ?: false,
                                                        responseSettings._articleId
                                                )
                                            is LatestFilesWidgetSettingsResponse ->
                                                WidgetSettings.LatestFilesWidgetSettings(
                                                        responseSettings._hideMobile ?: false,
                                                        responseSettings._app,
                                                        responseSettings._fileCount,
                                                        responseSettings._title
                                                )
                                            is HeadlineWidgetSettingsResponse ->
                                                WidgetSettings.HeadlineWidgetSettings(
                                                        responseSettings._hideMobile ?: false,
                                                        responseSettings.text ?: "",
                                                        HeadlineTextSize.values()
                                                        .firstOrNull { it.name == responseSettings._headline.size }
                                                        ?: HeadlineTextSize.UNSUPPORTED)
                                            is TextWidgetSettingsResponse ->
                                                WidgetSettings.TextWidgetSettings(
                                                        responseSettings._hideMobile ?: false,
                                                        responseSettings.md_text
                                                )
                                            is BookmarkingWidgetSettingsResponse ->
                                                WidgetSettings.BookmarkingWidgetSettings(
                                                        responseSettings._hideMobile ?: false,
                                                        responseSettings._title,
                                                        responseSettings._bookmarks
                                                )
                                            is ImageWidgetSettingsResponse ->
                                                WidgetSettings.ImageWidgetSettings(
                                                        responseSettings._hideMobile ?: false,
                                                        responseSettings._image?.id,
                                                        responseSettings._image?.senderId,
                                                        responseSettings._url,
                                                        responseSettings._linkTarget
                                                )
                                            is VideoWidgetSettingsResponse ->
                                                WidgetSettings.VideoWidgetSettings(
                                                        responseSettings._hideMobile ?: false,
                                                        responseSettings._url,
                                                        responseSettings.title,
                                                        responseSettings.description)
                                            is DividerWidgetSettingsResponse ->
                                                WidgetSettings.DividerWidgetSettings(
                                                        responseSettings._hideMobile ?: false,
                                                        responseSettings.text)
                                            is CalloutWidgetSettingsResponse ->
                                                WidgetSettings.CalloutWidgetSettings(
                                                        responseSettings._hideMobile ?: false,
                                                        responseSettings.md_text, CalloutStyle.values()
                                                        .firstOrNull { it.alertClass == responseSettings._callout.alertClass }
                                                        ?: CalloutStyle.UNSUPPORTED
                                                )
                                            is ButtonWidgetSettingsResponse ->
                                                WidgetSettings.ButtonWidgetSettings(
                                                        responseSettings._hideMobile ?: false,
                                                        responseSettings.text,
                                                        responseSettings._url,
                                                        ButtonStyle.values()
                                                                .firstOrNull { it.btnClass == responseSettings._button.btnClass }
                                                                ?: ButtonStyle.UNSUPPORTED
                                                )
                                            is UnsupportedWidgetSettingsResponse ->
                                                WidgetSettings.Unsupported
                                        }
                                )

                                // Widgets are collected whether or not refresh is set, so the
                                // returned list is the same either way.
                                widgets.add(widget)
                            }
                        }
                    }

                    // Without refresh the database is left untouched and only the returned list
                    // and the follow-up loads reflect the new layout.
                    if (refresh) {
                        // Deleting before inserting removes widgets that are no longer in the
                        // layout. The deletion is keyed on parentId alone.
                        repository.widgetDao.deleteForParent(parentId)
                        repository.widgetDao.insertAll(widgets)
                    }
                    // Follow-up loads run after the list is built and the optional store has
                    // happened. They are launched in the caller's scope and not joined, so
                    // fetchWidgets returns before they finish. Widget types without a branch need
                    // no follow-up.
                    widgets.forEach { widget ->
                        when (widget.type) {
                            WidgetType.WIKI_ARTICLE ->
                                coroutineScope.launch {
                                    try {
                                        // fetchWikiArticle may yield null, and in that case
                                        // nothing is saved.
                                        val wikiArticle: ArticleItem? = repository.fetchWikiArticle(widget)
                                        wikiArticle?.let { repository.wikiArticleWidgetDao.save(it) }
                                    } catch (error: IllegalStateException) {
                                        repository.errorHandler.handle(error)
                                    }
                                }
                            WidgetType.LATEST_BLOG_ARTICLES ->
                                coroutineScope.launch {
                                    try {
                                        // The articles for this widget are fetched and inserted in
                                        // one step, so a failed fetch leaves the stored articles
                                        // unchanged.
                                        repository.latestBlogArticleDao.insertArticles(
                                                repository.fetchLatestBlogArticlesFromWidget(widget))
                                    } catch (error: IllegalStateException) {
                                        repository.errorHandler.handle(error)
                                    }
                                }
                            // Files are saved only after the fetch returns, so a thrown fetch
                            // skips the save.
                            WidgetType.LATEST_FILES -> coroutineScope.launch {
                                try {
                                    val files = repository.fetchLatestFilesFromWidget(widget)
                                    repository.latestFilesDao.save(files)
                                } catch (error: IllegalStateException) {
                                    repository.errorHandler.handle(error)
                                }
                            }
                            // A video widget gets its preview data loaded and stored through the
                            // video preview DAO.
                            WidgetType.VIDEO -> coroutineScope.launch {
                                try {
                                    val videoPreviewData: VideoPreviewData =
                                            repository.fetchVideoPreviewData(widget)
                                    repository.videoPreviewDataDao.save(videoPreviewData)
                                } catch (error: IllegalStateException) {
                                    repository.errorHandler.handle(error)
                                }
                            }
                            else -> {

                            }
                        }
                    }
                    // Returns from the retry lambda, not from fetchWidgets, handing the list back
                    // through ApiHelper.retry.
                    return@retry widgets
                } else {
                    // Both an error status and a missing body end up here, as the same exception
                    // with no message.
                    throw IllegalStateException()
                }
            }
        } catch (exception: Exception) {
            // Failures from the request, from parsing or from the retry helper are all reported
            // here.
            repository.errorHandler.handle(exception)
            // The empty list cannot be told apart from a layout that really has no usable widgets.
            emptyList()
        }
    }
}
