/*
 * Reads and writes the two-field JSON object for CommentTargetResponse, handing the string and the
 * enum to adapters obtained once from Moshi. fromJson collects both values in a loop over the
 * object's keys and calls the data class constructor directly, since neither property has a
 * default. toJson writes the same two keys back in the same order.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [CommentTargetResponse]; both fields are required and non-null.
 */
class CommentTargetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommentTargetResponse>() {
    /**
     * selectName returns 0 for "id" and 1 for "typeName", matching the when branches below.
     */
    private val options = JsonReader.Options.of(
        "id",
        "typeName",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val targetTypeEnumAdapter: JsonAdapter<TargetTypeEnum> =
        moshi.adapter(TargetTypeEnum::class.java, emptySet(), "typeName")

    override fun fromJson(reader: JsonReader): CommentTargetResponse {
        reader.beginObject()
        var id: String? = null
        var typeName: TargetTypeEnum? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the JSON do
                    // not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // An explicit null for typeName throws here, and a repeated key overwrites the
                // earlier value.
                1 ->
                    typeName =
                        targetTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "typeName",
                            "typeName",
                            reader,
                        )
            }
        }
        reader.endObject()

        // If either key never appeared in the object, missingProperty is thrown before
        // construction.
        return CommentTargetResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            typeName = typeName ?: throw Util.missingProperty("typeName", "typeName", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentTargetResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("typeName")
        targetTypeEnumAdapter.toJson(writer, value.typeName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentTargetResponse)"
}
