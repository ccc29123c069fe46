/*
 * Converts WikiArticleWidgetDataResponse to and from JSON with Moshi, using sub-adapters fetched
 * once at construction. fromJson matches each key to an options index and keeps the values in
 * locals. It records in a bitmask which defaulted parameters were present, then calls the Kotlin
 * defaults constructor, cached in constructorRef, so absent ones take their declared defaults.
 * toJson writes all seven fields in a fixed order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.ArticleTarget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated class that inject the according values to [WikiArticleWidgetDataResponse]
 */
class WikiArticleWidgetDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WikiArticleWidgetDataResponse>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns the position
     * of the matched name, so reordering would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "senderName",
        "created",
        "modified",
        "articleTarget",
        "senderTarget"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation?>(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet<Annotation?>(),
            "title"
        )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet<Annotation?>(), "created")

    private val nullableArticleTargetAdapter: JsonAdapter<ArticleTarget?> =
        moshi.adapter<ArticleTarget?>(
            ArticleTarget::class.java,
            emptySet<Annotation?>(),
            "articleTarget"
        )

    /**
     * Reflective constructor looked up on first use. Volatile lets other threads see it once it is
     * stored, though two racing threads may each look it up once.
     */
    @Volatile
    private var constructorRef: Constructor<WikiArticleWidgetDataResponse>? = null

    override fun fromJson(reader: JsonReader): WikiArticleWidgetDataResponse {
        var id: String? = null
        var title: String? = null
        var senderName: String? = null
        var created: Long? = null
        var modified: Long? = null
        var articleTarget: ArticleTarget? = null
        var senderTarget: ArticleTarget? = null

        // Starts with every bit set, meaning use the default for each parameter, and each key that
        // is read clears its bit. For JSON with only id and title, mask ends as 0xfffffffd, so
        // senderName, created and modified take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value leaves the reader at the next key.
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for id fails here; an absent id fails later, at
                    // construction.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 even when the value read is null, so an explicit null is passed
                    // rather than the default.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    senderName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    created = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    modified = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                // No bit is cleared: these parameters have no default, so the passed value, null
                // included, is used.
                5 -> articleTarget = nullableArticleTargetAdapter.fromJson(reader)
                6 -> senderTarget = nullableArticleTargetAdapter.fromJson(reader)

            }
        }
        reader.endObject()

        // The signature is the seven declared parameter types plus the Int mask and the
        // default-constructor marker.
        val localConstructor: Constructor<WikiArticleWidgetDataResponse> =
            this.constructorRef ?: WikiArticleWidgetDataResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                ArticleTarget::class.java,
                ArticleTarget::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The trailing null fills the marker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title,
            senderName,
            created,
            modified,
            articleTarget,
            senderTarget,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WikiArticleWidgetDataResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields go through the nullable adapters, and whether they appear in the output
        // depends on the writer's null-serialization setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("senderName")
        nullableStringAdapter.toJson(writer, value.senderName)
        writer.name("created")
        nullableLongAdapter.toJson(writer, value.created)
        writer.name("modified")
        nullableLongAdapter.toJson(writer, value.modified)
        writer.name("articleTarget")
        nullableArticleTargetAdapter.toJson(writer, value.articleTarget)
        writer.name("senderTarget")
        nullableArticleTargetAdapter.toJson(writer, value.senderTarget)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "WikiArticleWidgetDataResponse" + ")"
    }
}
