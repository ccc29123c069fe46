/*
 * Checks the Moshi instance from the network module: for each response type it must pick the
 * generated adapter, read the sample JSON, write it back and read that again unchanged. The second
 * test shows the adapters' messages for missing or null required fields and the null defaults of
 * absent optional ones. Koin is started once in the companion object and stopped in the
 * @AfterClass hook, so both tests share one Moshi.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.network.networkModule
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class ResponseAdaptersTest {
    companion object {
        /** Moshi as the app's network module builds it. */
        private val moshi: Moshi = startKoin { modules(networkModule) }.koin.get()

        @AfterClass @JvmStatic
        fun tearDown() = stopKoin()
    }

    /**
     * Reused for the article, app and sender targets below; its params hold the article id and
     * slug that later assertions read.
     */
    private val target = """{"name":"article","params":{"articleId":"a1","articleSlug":"s","senderId":"p1","senderType":"page"}}"""

    /** Reads json through the adapter Moshi finds by name, writes it back and reads that again. */
    private fun <T> roundTrip(type: Class<T>, json: String): T {
        val adapter = moshi.adapter(type)
        // The adapter's toString names the generated adapter, so this fails if Moshi picks any
        // other adapter for the type.
        assertTrue(adapter.toString().startsWith("GeneratedJsonAdapter(${type.simpleName})"))
        val first = adapter.fromJson(json)!!
        val written = adapter.toJson(first)
        // Writing, reading and writing again must give the same JSON, so the second pass neither
        // loses nor changes anything.
        assertEquals(written, adapter.toJson(adapter.fromJson(written)!!))
        return first
    }

    @Test
    fun givenAdaptersReadAndWriteTheirTypes() {
        // The extra key holds nested arrays and objects the type has no field for, so the adapter
        // must skip unknown values of any shape.
        val comment = roundTrip(CommentResponse::class.java, """{"id":"c1","created":1,"modified":2,"message":"hi",
            "edited":false,"attachments":[],"_permissions":{"delete":true,"like":false},
            "likeCountResponse":{"count":3,"likedBySender":true},"target":{"id":"f1","typeName":"file"},"extra":[1,{"a":2}]}""")
        assertEquals("c1", comment.id)
        assertEquals("hi", comment.message)
        assertEquals(true, comment.permissions?.getDelete())
        assertEquals(false, comment.permissions?.getLike())
        assertEquals(3, comment.likeCountResponse?.getCount())
        assertEquals(CommentTargetResponse("f1", TargetTypeEnum.FILE), comment.target)
        assertNull(comment.author)
        // Permissions are written under the JSON name _permissions, not under the Kotlin property
        // name.
        assertTrue(moshi.adapter(CommentResponse::class.java).toJson(comment).contains("\"_permissions\":{"))

        assertEquals(TargetTypeEnum.COMMENT,
            roundTrip(CommentTargetResponse::class.java, """{"id":"c1","typeName":"comment"}""").typeName)

        val article = roundTrip(LatestBlogArticleResponse::class.java, """{"title":"T","senderName":"S","publishDate":5,
            "articleTarget":$target,"appTarget":$target,"senderTarget":$target}""")
        assertEquals(5L, article.publishDate)
        // toLatestBlogArticle takes its id from the article target's articleId and sets the given
        // widget id.
        assertEquals("a1" to "w1", article.toLatestBlogArticle("w1").let { it.id to it.widgetId })

        val wiki = roundTrip(WikiArticleWidgetDataResponse::class.java,
            """{"id":"w","title":"Wiki","senderName":"S","created":1,"modified":2,"articleTarget":$target,"senderTarget":null}""")
        assertEquals("Wiki", wiki.title)
        assertEquals("s", wiki.articleTarget?.params?.articleSlug)
        // toWikiArticleWidget keeps the data object unchanged as its article.
        assertEquals(wiki, wiki.toWikiArticleWidget("w9").article)

        val widget = roundTrip(WikiArticleWidgetResponse::class.java,
            """{"id":"1","key":"wiki-article","slot":"s","priority":2,"settings":{"_hideMobile":true,"_articleId":"w"}}""")
        // The underscore keys _hideMobile and _articleId fill the settings' two fields.
        assertEquals(WikiArticleWidgetSettingsResponse(true, "w"), widget.settings)
    }

    @Test
    fun adaptersRejectMissingAndNullRequiredValuesAndFillDefaults() {
        // Gives the JsonDataException message, or null when parsing succeeds.
        val error = { type: Class<*>, json: String -> try { moshi.adapter(type).fromJson(json); null } catch (e: JsonDataException) { e.message } }
        // A missing required key reports the root path, a null one the key's own path.
        assertEquals("Required value 'target' missing at \$",
            error(CommentResponse::class.java, """{"id":"c","created":1,"modified":1}"""))
        assertEquals("Non-null value 'id' was null at \$.id",
            error(CommentResponse::class.java, """{"id":null,"created":1,"modified":1,"target":{"id":"x","typeName":"comment"}}"""))
        assertEquals("Non-null value 'settings' was null at \$.settings",
            error(WikiArticleWidgetResponse::class.java, """{"id":"1","key":"k","slot":"s","priority":1,"settings":null}"""))

        // Only id is given here; every other field falls back to null.
        assertEquals(WikiArticleWidgetDataResponse("w", null, null, null, null, null, null),
            moshi.adapter(WikiArticleWidgetDataResponse::class.java).fromJson("""{"id":"w"}"""))
    }
}
