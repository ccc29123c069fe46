/*
 * Converts WikiArticleWidgetResponse to and from JSON with Moshi. All five fields are required.
 * fromJson fails right away on an explicit JSON null, and after the object closes it fails on any
 * key that never appeared. It then builds the response directly with named arguments, with no
 * default mask. The nested settings object is read and written by whatever adapter the Moshi
 * instance supplies for WikiArticleWidgetSettingsResponse.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated class that inject the according values to [WikiArticleWidgetResponse]
 */
class WikiArticleWidgetResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WikiArticleWidgetResponse>() {
    /**
     * Positions must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "key",
        "slot",
        "priority",
        "settings"
    )

    /**
     * One adapter serves id, key and slot.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation?>(),
        "id"
    )

    /**
     * Looked up for Int::class.java, the primitive int class.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.java,
            emptySet<Annotation?>(),
            "priority"
        )

    private val wikiArticleWidgetSettingsResponseAdapter: JsonAdapter<WikiArticleWidgetSettingsResponse?> =
        moshi.adapter<WikiArticleWidgetSettingsResponse?>(
            WikiArticleWidgetSettingsResponse::class.java,
            emptySet<Annotation?>(),
            "settings"
        )

    override fun fromJson(reader: JsonReader): WikiArticleWidgetResponse {
        // Locals stay null until their key is read, which is how absence is detected after the
        // loop.
        var id: String? = null
        var key: String? = null
        var slot: String? = null
        var priority: Int? = null
        var settings: WikiArticleWidgetSettingsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"id":"a","id":"b"} yields id b.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value leaves the reader at the next key.
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // unexpectedNull reports the property and the reader's path, and parsing
                        // stops.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }

                2 -> {
                    slot = stringAdapter.fromJson(reader)
                    if (slot == null) {
                        throw Util.unexpectedNull("slot", "slot", reader)
                    }
                }

                3 -> {
                    priority = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "priority",
                            "priority",
                            reader
                        )
                }

                4 -> {
                    settings = wikiArticleWidgetSettingsResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "settings",
                        "settings",
                        reader
                    )
                }
            }
        }
        // Consumes the closing brace before the object is built.
        reader.endObject()
        // Any key never seen fails here with missingProperty. The checks run in parameter order,
        // so if both key and slot are absent the error names key.
        return WikiArticleWidgetResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
            priority = priority ?: throw Util.missingProperty(
                "priority",
                "priority",
                reader
            ),
            settings = settings ?: throw Util.missingProperty(
                "settings",
                "settings",
                reader
            ),
        )
    }

    /**
     * Only non-null values are accepted; callers with nullable values need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: WikiArticleWidgetResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is non-null, so all five names are written in this order.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("slot")
        stringAdapter.toJson(writer, value.slot)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.name("settings")
        wikiArticleWidgetSettingsResponseAdapter.toJson(writer, value.settings)
        writer.endObject()
    }

    /**
     * Label used when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "WikiArticleWidgetResponse" + ")"
    }
}
