/*
 * Models stored widget settings as one sealed subclass per kind of widget, with Unsupported as a
 * singleton for unknown kinds. WidgetConverters writes each instance's class name followed by its
 * JSON and reads the value back by that name. For this reason the subclasses must keep their names
 * and package.
 */
package com.quaranix.messenger.android.io.persistence.data

import com.quaranix.messenger.android.io.model.receive.AppResponse

/**
 * The settings of a stored widget, one subclass per kind of widget; the widget table keeps them as JSON.
 */
sealed class WidgetSettings {
    /**
     * Unlike the response types, most fields here are non-null, and KotlinJsonAdapterFactory
     * throws JsonDataException when stored JSON lacks a non-null field that has no default.
     */
    data class TeaserWidgetSettings(val hideMobile: Boolean, val autoPlayDelay: Int, val format: String, val slides: List<TeaserSlide>) :
        WidgetSettings()

    data class LatestBlogArticleWidgetSettings(
        val hideMobile: Boolean,
        val app: List<AppResponse>?,
        val articleCount: Int,
        val showTeaserImage: Boolean,
        val sourceSelection: String,
        val onlySubscribed: Boolean?,
        val title: String?,
    ) : WidgetSettings()

    data class WikiArticleWidgetSettings(val hideMobile: Boolean, val articleId: String) : WidgetSettings()

    data class LatestFilesWidgetSettings(val hideMobile: Boolean, val app: AppResponse?, val count: Int, val title: String?) : WidgetSettings()

    data class HeadlineWidgetSettings(val hideMobile: Boolean, val text: String?, val size: HeadlineTextSize) : WidgetSettings()

    data class TextWidgetSettings(val hideMobile: Boolean, val text: String?) : WidgetSettings()

    data class BookmarkingWidgetSettings(val hideMobile: Boolean, val title: String?, val bookmarks: List<Bookmark>?) : WidgetSettings()

    data class ImageWidgetSettings(
        val hideMobile: Boolean,
        val documentId: String?,
        val senderId: String?,
        val externalUrl: String?,
        val linkTarget: String?,
    ) : WidgetSettings()

    data class VideoWidgetSettings(val hideMobile: Boolean, val url: String?, val title: String?, val description: String?) : WidgetSettings()

    data class DividerWidgetSettings(val hideMobile: Boolean, val text: String?) : WidgetSettings()

    data class CalloutWidgetSettings(val hideMobile: Boolean, val text: String?, val style: CalloutStyle) : WidgetSettings()

    data class ButtonWidgetSettings(val hideMobile: Boolean, val text: String?, val url: String?, val style: ButtonStyle) : WidgetSettings()

    /**
     * Declared as an object, so WidgetConverters writes no JSON for it and maps an empty JSON part
     * back to this same instance.
     */
    object Unsupported : WidgetSettings()
}
