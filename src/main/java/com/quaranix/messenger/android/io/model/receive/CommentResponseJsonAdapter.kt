/*
 * Converts a comment's JSON object to a CommentResponse and back, using one Moshi adapter per
 * property type, each built once in the constructor. Reading walks the object's keys through the
 * options table and keeps each value in a local. It also tracks, in an integer bit mask, which
 * defaultable parameters were present. It then builds the object through a synthetic defaults
 * constructor, found by reflection on the first read and cached in constructorRef. Writing emits
 * every property in a fixed order under the same keys used for reading.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [CommentResponse].
 *
 * Optional fields are passed through the synthetic defaults constructor; every bit cleared in the
 * mask marks a parameter that was read from the JSON and must not fall back to its default.
 */
class CommentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommentResponse>() {
    /**
     * Entry order sets the index that selectName returns in fromJson, so reordering entries means
     * renumbering the when branches; the JSON key "_permissions" feeds the permissions property.
     */
    private val options = JsonReader.Options.of(
        "id",
        "author",
        "created",
        "modified",
        "message",
        "edited",
        "attachments",
        "_permissions",
        "likeCountResponse",
        "target",
        "subscriptionInfo",
    )

    /**
     * The last argument of each adapter call is a property name that Moshi uses in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableSenderItemResponseAdapter: JsonAdapter<SenderItemResponse?> = moshi
        .adapter(SenderItemResponse::class.java, emptySet(), "author")
    /**
     * created and modified share this primitive Long adapter; a JSON null for either is rejected
     * in fromJson rather than kept as null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "created")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "edited")
    private val nullableListOfAttachmentResponseAdapter =
        moshi.adapter<List<AttachmentResponse>?>(
            Types.newParameterizedType(List::class.java, AttachmentResponse::class.java),
            emptySet(),
            "attachments",
        )
    private val nullablePermissionsResponseAdapter: JsonAdapter<PermissionsResponse?> = moshi
        .adapter(PermissionsResponse::class.java, emptySet(), "permissions")
    private val nullableLikeCountResponseAdapter: JsonAdapter<LikeCountResponse?> = moshi
        .adapter(LikeCountResponse::class.java, emptySet(), "likeCountResponse")
    /**
     * Unlike the adapters around it, this one is typed non-nullable, and fromJson turns a null
     * target into an error.
     */
    private val commentTargetResponseAdapter: JsonAdapter<CommentTargetResponse> = moshi
        .adapter(CommentTargetResponse::class.java, emptySet(), "target")

    private val nullableSubscriptionInfoResponseAdapter: JsonAdapter<SubscriptionInfoResponse?> = moshi
        .adapter(SubscriptionInfoResponse::class.java, emptySet(), "subscriptionInfo")

    @Volatile
    private var constructorRef: Constructor<CommentResponse>? = null

    override fun fromJson(reader: JsonReader): CommentResponse {
        reader.beginObject()
        // Starts with every bit set, and each optional parameter read from the JSON clears the bit
        // at its parameter position. Example: reading only author (position 1) and attachments
        // (position 6) gives -1 & ~0x2 & ~0x40 = 0xffffffbd, so bits 7, 8 and 10 stay set and
        // permissions, likeCountResponse and subscriptionInfo take their defaults.
        var _mask = -1
        // These locals stay null until their key is read; for required fields, a null left after
        // the loop triggers missingProperty.
        var id: String? = null
        var author: SenderItemResponse? = null
        var created: Long? = null
        var modified: Long? = null
        var message: String? = null
        var edited: Boolean? = null
        var attachments: List<AttachmentResponse>? = null
        var permissions: PermissionsResponse? = null
        var likeCountResponse: LikeCountResponse? = null
        var targetItem: CommentTargetResponse? = null
        var subscriptionInfoResponse: SubscriptionInfoResponse? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key not in options, so the name and its whole
                    // value are skipped and unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins; an
                // explicit JSON null for id throws here instead of being stored.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    author = nullableSenderItemResponseAdapter.fromJson(reader)
                    // Clears bit 1, author's constructor position, even when the value read is
                    // null, so an explicit null replaces the default.
                    _mask = _mask and 0xfffffffd.toInt()
                }
                2 -> created = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("created", "created", reader)
                3 -> modified = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("modified", "modified", reader)
                // message and edited clear no mask bit, so the value read, or null when the key is
                // absent, goes straight to the constructor.
                4 -> message = nullableStringAdapter.fromJson(reader)
                5 -> edited = nullableBooleanAdapter.fromJson(reader)
                6 -> {
                    attachments = nullableListOfAttachmentResponseAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffbf.toInt()
                }
                7 -> {
                    permissions = nullablePermissionsResponseAdapter.fromJson(reader)
                    _mask = _mask and 0xffffff7f.toInt()
                }
                8 -> {
                    likeCountResponse = nullableLikeCountResponseAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffeff.toInt()
                }
                9 -> {
                    // target is required: an explicit null throws unexpectedNull here, while a
                    // missing key is caught after the loop.
                    targetItem = commentTargetResponseAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull(
                            "target",
                            "target",
                            reader,
                        )
                }

                10 -> {
                    subscriptionInfoResponse = nullableSubscriptionInfoResponseAdapter.fromJson(reader)
                    // Clears bit 10, subscriptionInfo's position among the constructor parameters.
                    _mask = _mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types list the properties, then the Int mask and the marker that Kotlin
        // appends to constructors with default arguments; the lookup runs only while
        // constructorRef is unset.
        val localConstructor = constructorRef ?: CommentResponse::class.java
            .getDeclaredConstructor(
                String::class.java,
                SenderItemResponse::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaObjectType,
                List::class.java,
                PermissionsResponse::class.java,
                LikeCountResponse::class.java,
                CommentTargetResponse::class.java,
                SubscriptionInfoResponse::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            .also { constructorRef = it }
        // Required values missing from the JSON throw missingProperty before construction; the
        // final null fills the marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            author,
            created ?: throw Util.missingProperty("created", "created", reader),
            modified ?: throw Util.missingProperty("modified", "modified", reader),
            message,
            edited,
            attachments,
            permissions,
            likeCountResponse,
            targetItem ?: throw Util.missingProperty("target", "target", reader),
            subscriptionInfoResponse,
            _mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentResponse?) {
        // Only non-null values are accepted; nullSafe() wraps this adapter for nullable use.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys go out in a fixed order with the names fromJson reads, including "_permissions", so
        // fromJson can read the output back.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("author")
        nullableSenderItemResponseAdapter.toJson(writer, value.author)
        writer.name("created")
        longAdapter.toJson(writer, value.created)
        writer.name("modified")
        longAdapter.toJson(writer, value.modified)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("edited")
        nullableBooleanAdapter.toJson(writer, value.edited)
        writer.name("attachments")
        nullableListOfAttachmentResponseAdapter.toJson(writer, value.attachments)
        writer.name("_permissions")
        nullablePermissionsResponseAdapter.toJson(writer, value.permissions)
        writer.name("likeCountResponse")
        nullableLikeCountResponseAdapter.toJson(writer, value.likeCountResponse)
        writer.name("target")
        commentTargetResponseAdapter.toJson(writer, value.target)
        writer.name("subscriptionInfo")
        nullableSubscriptionInfoResponseAdapter.toJson(writer, value.subscriptionInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentResponse)"
}
