/*
 * Reads and writes LatestBlogArticleResponse as a JSON object, using one Moshi adapter per field
 * type fetched once in the constructor. fromJson matches each key against a fixed name table,
 * keeps values in local nullable variables, and checks the required ones only after the object
 * closes. toJson writes all nine properties in a fixed order through the same adapters. The three
 * target fields share one ArticleTarget adapter, and the three optional strings share one nullable
 * string adapter.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.ArticleTarget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LatestBlogArticleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LatestBlogArticleResponse>() {

  /**
   * The order of these names is the index contract for fromJson: selectName returns 0 for title
   * through 8 for senderTarget, so reordering them means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "senderName", "publishDate", "teaserImageWideFileId", "teaserImageWideSenderId", "appDisplayname", "articleTarget", "appTarget", "senderTarget")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "title")

  /**
   * The boxed Long class lets a JSON null be read as a Kotlin null instead of a primitive value.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType
      , emptySet(), "publishDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "teaserImageWideFileId")

  private val articleTargetAdapter: JsonAdapter<ArticleTarget> = moshi.adapter<ArticleTarget>(ArticleTarget::class.java,
      emptySet(), "articleTarget")

  override fun fromJson(reader: JsonReader): LatestBlogArticleResponse {
    reader.beginObject()
    var title: String? = null
    var senderName: String? = null
    var publishDate: Long? = null
    var teaserImageWideFileId: String? = null
    var teaserImageWideSenderId: String? = null
    var appDisplayname: String? = null
    var articleTarget: ArticleTarget? = null
    var appTarget: ArticleTarget? = null
    var senderTarget: ArticleTarget? = null
    while (reader.hasNext()) {
      // selectName yields -1 for a key not in options and leaves that name unread, so the name is
      // skipped before its value and unknown fields pass without error.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field fails at once with unexpectedNull, while a
        // repeated key simply overwrites the earlier value.
        0 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> senderName = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("senderName", "senderName", reader)
        // Optional fields accept both a missing key and an explicit null, and end up null either
        // way.
        2 -> publishDate = this.nullableLongAdapter.fromJson(reader)
        3 -> teaserImageWideFileId = this.nullableStringAdapter.fromJson(reader)
        4 -> teaserImageWideSenderId = this.nullableStringAdapter.fromJson(reader)
        5 -> appDisplayname = this.nullableStringAdapter.fromJson(reader)
        6 -> articleTarget = this.articleTargetAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("articleTarget", "articleTarget", reader)
        7 -> appTarget = this.articleTargetAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("appTarget", "appTarget", reader)
        8 -> senderTarget = this.articleTargetAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("senderTarget", "senderTarget", reader)
      }
    }
    reader.endObject()
    // A required key that never appeared is reported here with missingProperty, so a payload such
    // as {"title":"x"} fails on senderName.
    return LatestBlogArticleResponse(
         title = title ?: throw Util.missingProperty("title", "title", reader),
         senderName = senderName ?:
            throw Util.missingProperty("senderName", "senderName", reader),
         publishDate = publishDate,
         teaserImageWideFileId = teaserImageWideFileId,
         teaserImageWideSenderId = teaserImageWideSenderId,
         appDisplayname = appDisplayname,
         articleTarget = articleTarget ?:
            throw Util.missingProperty("articleTarget", "articleTarget", reader),
         appTarget = appTarget ?:
            throw Util.missingProperty("appTarget", "appTarget", reader),
         senderTarget = senderTarget ?:
            throw Util.missingProperty("senderTarget", "senderTarget", reader))
  }

  override fun toJson(writer: JsonWriter, value: LatestBlogArticleResponse?) {
    // Null input is refused rather than written; wrapping the adapter with nullSafe is what lets
    // null values through.
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("title")
    this.stringAdapter.toJson(writer, value.title)
    writer.name("senderName")
    this.stringAdapter.toJson(writer, value.senderName)
    writer.name("publishDate")
    this.nullableLongAdapter.toJson(writer, value.publishDate)
    writer.name("teaserImageWideFileId")
    this.nullableStringAdapter.toJson(writer, value.teaserImageWideFileId)
    writer.name("teaserImageWideSenderId")
    this.nullableStringAdapter.toJson(writer, value.teaserImageWideSenderId)
    writer.name("appDisplayname")
    this.nullableStringAdapter.toJson(writer, value.appDisplayname)
    writer.name("articleTarget")
    this.articleTargetAdapter.toJson(writer, value.articleTarget)
    writer.name("appTarget")
    this.articleTargetAdapter.toJson(writer, value.appTarget)
    writer.name("senderTarget")
    this.articleTargetAdapter.toJson(writer, value.senderTarget)
    writer.endObject()
  }

  /**
   * Produces the fixed text GeneratedJsonAdapter(LatestBlogArticleResponse); 38 is only the
   * builder's starting capacity.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(")
      append("LatestBlogArticleResponse")
      append(')')
    }
}
