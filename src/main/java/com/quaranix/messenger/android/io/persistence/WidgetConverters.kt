/*
 * Converts widget column values to and from strings for Room using one reflective Moshi; the
 * stored settings carry their class name so the right subclass is rebuilt on read.
 */
package com.quaranix.messenger.android.io.persistence

import androidx.room.TypeConverter
import com.quaranix.messenger.android.io.model.receive.WikiArticleWidgetDataResponse
import com.quaranix.messenger.android.io.persistence.data.ArticleTarget
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Stores the widget tables' structured columns as JSON. A widget's settings are kept as the name of
 * their class, a line break, and their JSON.
 */
class WidgetConverters {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val targets = moshi.adapter(ArticleTarget::class.java)
    private val articles = moshi.adapter(WikiArticleWidgetDataResponse::class.java)

    @TypeConverter
    fun fromSettings(settings: WidgetSettings): String =
        settings.javaClass.name + "\n" + if (settings is WidgetSettings.Unsupported) "" else moshi.adapter(settings.javaClass).toJson(settings)

    @TypeConverter
    fun toSettings(value: String): WidgetSettings {
        val (name, json) = value.split("\n", limit = 2)
        // Class.forName needs the stored full class name, so renaming or moving a settings class
        // breaks reading rows written earlier; a value with no line break fails at the
        // destructuring above.
        return if (json.isEmpty()) WidgetSettings.Unsupported else moshi.adapter(Class.forName(name)).fromJson(json) as WidgetSettings
    }

    @TypeConverter
    fun fromTarget(target: ArticleTarget): String = targets.toJson(target)

    @TypeConverter
    fun toTarget(value: String): ArticleTarget = targets.fromJson(value)!!

    @TypeConverter
    fun fromArticle(article: WikiArticleWidgetDataResponse): String = articles.toJson(article)

    @TypeConverter
    fun toArticle(value: String): WikiArticleWidgetDataResponse = articles.fromJson(value)!!
}
