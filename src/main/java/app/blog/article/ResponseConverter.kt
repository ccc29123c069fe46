/*
 * Converts the response objects that Room stores in single columns to and from JSON text, using
 * one Moshi instance per converter; null passes through as null both ways. Each pair of
 * TypeConverter methods covers one column type. The plain functions at the end carry no
 * annotation, so Room does not use them for columns; they reuse the annotated readers or parse
 * enum names. read and write are inline and reified, so each call site asks Moshi for an adapter
 * of its exact type, list and map element types included.
 */
package app.blog.article

import androidx.room.TypeConverter
import app.blog.article.entity.FeedItemType
import com.quaranix.messenger.android.io.model.receive.AppNavigation
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.BlogArticleTranslationResponse
import com.quaranix.messenger.android.io.model.receive.Category
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.ShareResponse
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import com.quaranix.messenger.android.io.persistence.data.NewsOriginalAuthor
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Room's converters for the columns that hold a response as its JSON text; enums are stored by name.
 */
@OptIn(ExperimentalStdlibApi::class)
@JvmSuppressWildcards
class ResponseConverter {
    /**
     * KotlinJsonAdapterFactory lets Moshi build adapters for Kotlin classes by reflection,
     * respecting constructor defaults and non-null types.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * The reified T keeps generic element types, so List<Category> reads as categories and not as
     * raw maps. Malformed JSON makes fromJson throw rather than return null, and the text null
     * reads back as null.
     */
    private inline fun <reified T> read(value: String?): T? = value?.let { moshi.adapter<T>().fromJson(it) }

    /**
     * A null value stays null, so the column holds SQL NULL and not JSON text.
     */
    private inline fun <reified T> write(value: T?): String? = value?.let { moshi.adapter<T>().toJson(it) }

    /**
     * Room matches these methods by their parameter and return types, not by their names.
     */
    @TypeConverter fun fromLikeCountResponse(value: LikeCountResponse?) = write(value)
    @TypeConverter fun toLikeCountResponse(value: String?): LikeCountResponse? = read(value)
    @TypeConverter fun fromPermissionsResponse(value: PermissionsResponse?) = write(value)
    @TypeConverter fun toPermissionsResponse(value: String?): PermissionsResponse? = read(value)
    @TypeConverter fun fromSenderItemResponse(value: SenderItemResponse?) = write(value)
    @TypeConverter fun toSenderItemResponse(value: String?): SenderItemResponse? = read(value)
    @TypeConverter fun fromNewsOriginalAuthor(value: NewsOriginalAuthor?) = write(value)
    @TypeConverter fun toNewsOriginalAuthor(value: String?): NewsOriginalAuthor? = read(value)
    /**
     * A list is stored as one JSON array in one column, so SQL cannot query its elements; an empty
     * list is written as an empty array and reads back as an empty list, not null.
     */
    @TypeConverter fun fromBlogArticleTranslationList(value: List<BlogArticleTranslationResponse>?) = write(value)
    @TypeConverter fun toBlogArticleTranslationList(value: String?): List<BlogArticleTranslationResponse>? = read(value)
    @TypeConverter fun fromCategories(value: List<Category>?) = write(value)
    @TypeConverter fun toCategories(value: String?): List<Category>? = read(value)
    @TypeConverter fun fromImageUrls(value: ImageUrls?) = write(value)
    @TypeConverter fun toImageUrls(value: String?): ImageUrls? = read(value)
    @TypeConverter fun fromAppNavigation(value: List<AppNavigation>?) = write(value)
    @TypeConverter fun toAppNavigation(value: String?): List<AppNavigation>? = read(value)
    @TypeConverter fun fromApp(value: AppResponse?) = write(value)
    @TypeConverter fun toApp(value: String?): AppResponse? = read(value)
    @TypeConverter fun fromAppSettings(value: AppResponse.Settings?) = write(value)
    @TypeConverter fun toAppSettings(value: String?): AppResponse.Settings? = read(value)
    @TypeConverter fun fromFiles(value: List<FileDetails>?) = write(value)
    @TypeConverter fun toFiles(value: String?): List<FileDetails>? = read(value)
    @TypeConverter fun fromAppResponses(value: List<AppResponse>?) = write(value)
    @TypeConverter fun toAppResponses(value: String?): List<AppResponse>? = read(value)
    @TypeConverter fun fromProperties(value: Map<String, String>?) = write(value)
    @TypeConverter fun toProperties(value: String?): Map<String, String>? = read(value)
    /**
     * Values typed Any? go through Moshi's object adapter, so when read back, numbers become
     * Double, nested objects become maps and arrays become lists.
     */
    @TypeConverter fun fromItemData(value: Map<String, Any?>?) = write(value)
    @TypeConverter fun toItemData(value: String?): Map<String, Any?>? = read(value)
    @TypeConverter fun fromShareResponse(value: ShareResponse?) = write(value)
    @TypeConverter fun toShareResponse(value: String?): ShareResponse? = read(value)
    @TypeConverter fun fromLinkPreviews(value: List<LinkPreviewResponse>?) = write(value)
    @TypeConverter fun toLinkPreviews(value: String?): List<LinkPreviewResponse>? = read(value)

    /**
     * Video previews share the JSON shape of link previews and read through the same adapter.
     */
    fun toVideoPreviews(value: String?) = toLinkPreviews(value)
    fun toSender(value: String?) = toSenderItemResponse(value)
    /**
     * enumValueOf needs the exact constant name and throws IllegalArgumentException for any other
     * text. CommunityDaoImpl binds localType.name(), which this reads back.
     */
    fun toMembershipStatus(value: String?) = value?.let { enumValueOf<MembershipStatus>(it) }
    fun toCommunityLocalType(value: String?) = value?.let { enumValueOf<CommunityLocalType>(it) }
    fun toItemType(value: String?) = value?.let { enumValueOf<FeedItemType>(it) }
}
