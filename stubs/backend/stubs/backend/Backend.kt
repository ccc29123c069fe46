/*
 * Stand-in for the app's backend server, which can't be had here. It answers every call that
 * CoyoApiInterface declares (REST under /web/) from state it keeps in memory, loaded from
 * stubs/backend/seed.json, and changes that state on writes: likes count, subscriptions stick,
 * deleted comments are gone. Images under /web/senders/{senderId}/documents/{id} are served as
 * small generated PNGs, and WebSocket requests for /web/stomp go to the STOMP broker stand-in.
 * okhttp3 mockwebserver does the HTTP work.
 */
package stubs.backend

import com.squareup.moshi.Moshi
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import javax.imageio.ImageIO
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

typealias Json = MutableMap<String, Any?>

@Suppress("UNCHECKED_CAST")
class Backend(seed: File = File("stubs/backend/seed.json")) : Dispatcher() {
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val state = normalize(json.fromJson(seed.readText())) as Json
    private val server = MockWebServer().also { it.dispatcher = this }
    val broker = StompBroker()

    /** The signed-in user, whose rights the comments show. */
    val me: String get() = state["me"] as String

    /** Starts on 127.0.0.1 with a free port and gives the base address, e.g. "http://127.0.0.1:4711/". */
    fun start(): String {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/").toString()
    }

    fun stop() = server.shutdown()

    private fun list(name: String) = state[name] as MutableList<Json>
    private fun map(name: String) = state[name] as Json
    private fun find(name: String, id: String?) = list(name).firstOrNull { it["id"] == id }
    private fun user(id: Any?) = map("users")[id] as Json?

    /** A query parameter given repeated or comma-joined, as a list. */
    private fun HttpUrl.ids(name: String) = queryParameterValues(name).flatMap { it.orEmpty().split(",") }

    private fun likers(type: String, id: String) =
        map("likes").getOrPut("$type/$id") { mutableListOf<Json>() } as MutableList<Json>

    private fun likeCount(type: String, id: String, userId: String): Json {
        val likers = likers(type, id)
        return mutableMapOf("count" to likers.size, "likedBySender" to likers.any { it["userId"] == userId })
    }

    private fun target(name: String, params: Map<String, Any?>): Json = mutableMapOf("name" to name, "params" to params)

    private fun comment(comment: Json): Json = (comment + mapOf(
        "author" to user(comment["authorId"]),
        "_permissions" to mapOf("delete" to (comment["authorId"] == me), "like" to true),
        "likeCountResponse" to likeCount("comment", comment["id"] as String, me),
    )).toMutableMap()

    private fun latestArticle(article: Json): Json {
        val sender = mapOf("senderId" to article["senderId"], "senderType" to article["senderType"])
        return mutableMapOf(
            "title" to article["title"], "senderName" to article["senderName"], "publishDate" to article["publishDate"],
            "teaserImageWideFileId" to article["teaserImageWideFileId"], "teaserImageWideSenderId" to article["teaserImageWideSenderId"],
            "appDisplayname" to article["appDisplayname"],
            "articleTarget" to target("article", sender + mapOf("articleId" to article["id"], "articleSlug" to article["slug"])),
            "appTarget" to target("app", sender + mapOf("appId" to article["appId"])),
            "senderTarget" to target(article["senderType"] as String, sender),
        )
    }

    private fun file(file: Json, userId: String): Json =
        (file + mapOf("parent" to find("files", file["parentId"] as String?), "likeCountResponse" to likeCount("file", file["id"] as String, userId)))
            .toMutableMap()

    private fun png(id: String): MockResponse {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(id.hashCode() and 0xffffff); fillRect(0, 0, 64, 64); dispose() }
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(bytes))
    }

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) {
        val url = request.requestUrl!!
        val path = url.pathSegments
        val body by lazy { normalize(json.fromJson(request.body.readUtf8())) as Json }
        val p = { i: Int -> path[i] }
        val query = { name: String -> url.queryParameter(name)!! }
        // "GET web/senders/*/apps": the method and the path, where * stands for any one segment
        fun on(route: String): Boolean {
            val (method, pattern) = route.split(" ")
            val segments = pattern.split("/")
            return method == request.method && segments.size == path.size &&
                segments.indices.all { segments[it] == "*" || segments[it] == path[it] }
        }
        val result: Any? = when {
            on("POST web/like-targets/*/*/likes/*") || on("DELETE web/like-targets/*/*/likes/*") -> if (find(p(2) + "s", p(3)) == null) null else {
                val likers = likers(p(2), p(3))
                likers.removeAll { it["userId"] == p(5) }
                if (request.method == "POST") likers.add(mutableMapOf("userId" to p(5), "created" to System.currentTimeMillis()))
                likeCount(p(2), p(3), p(5))
            }
            on("GET web/like-targets/*/*/likes") -> {
                val size = query("size").toInt()
                val skip = query("page").toInt() * size + query("offset").toInt()
                mapOf("content" to likers(p(2), p(3)).sortedByDescending { it["created"] as Long }.drop(skip).take(size)
                    .map { mapOf("targetId" to p(3), "targetType" to p(2), "sender" to user(it["userId"]), "created" to it["created"]) })
            }
            on("GET web/like-targets/*") -> url.ids("ids").associateWith { likeCount(p(2), it, query("userId")) }
            on("GET web/pages") -> {
                val size = query("size").toInt()
                val search = url.queryParameter("searchQuery").orEmpty()
                mapOf("content" to list("pages").filter { (it["displayName"] as String).contains(search, ignoreCase = true) }
                    .drop(query("page").toInt() * size).take(size))
            }
            on("GET web/pages/*") -> find("pages", p(2))
            on("GET web/users/*/subscriptions") -> (map("subscriptions")[p(2)] as List<Json>? ?: listOf())
                .filter { it["senderId"] in url.ids("ids") }
            on("POST web/users/*/subscriptions") -> {
                val subscriptions = map("subscriptions").getOrPut(p(2)) { mutableListOf<Json>() } as MutableList<Json>
                if (subscriptions.none { it["senderId"] == body["receiverId"] }) {
                    subscriptions.add(mutableMapOf("senderId" to body["receiverId"], "autoSubscribe" to false))
                    find("pages", body["receiverId"] as String)?.let { it["followerCount"] = (it["followerCount"] as Long) + 1 }
                }
                Unit
            }
            on("DELETE web/users/*/subscriptions/*") ->
                if ((map("subscriptions")[p(2)] as MutableList<Json>?)?.removeAll { it["senderId"] == p(4) } == true) {
                    find("pages", p(4))?.let { it["followerCount"] = (it["followerCount"] as Long) - 1 }
                    Unit
                } else null
            on("GET web/senders/*/apps") -> list("apps").filter { it["senderId"] == p(2) }
            on("GET web/landing-pages") -> list("landingPages")
            on("GET web/senders/*/apps/*") -> list("apps").firstOrNull { it["senderId"] == p(2) && it["id"] == p(4) }
            on("GET web/senders/*/apps/*/authors") -> url.ids("fileIds").associateWith { id ->
                mapOf("displayName" to user(find("files", id)?.get("authorId"))?.get("displayName"))
            }
            on("GET web/senders/*/documents/*") -> png(p(4))
            on("POST web/blog-articles/latest") -> {
                val appIds = body["appIds"] as List<String>
                list("blogArticles")
                    .filter { (appIds.isEmpty() || it["appId"] in appIds) && (body["onlySubscribed"] != true ||
                        (map("subscriptions")[me] as List<Json>?).orEmpty().any { s -> s["senderId"] == it["senderId"] }) }
                    .sortedByDescending { it["publishDate"] as Long }
                    .take((body["count"] as Long).toInt())
                    .map { latestArticle(it) }
            }
            on("GET web/blog-articles/*") -> find("blogArticles", p(2))
            on("GET web/latest-files") -> find("apps", url.queryParameter("appId"))?.let { app ->
                mapOf("id" to app["id"], "app" to app, "files" to list("files")
                    .filter { it["appId"] == app["id"] && it["folder"] != true }
                    .sortedByDescending { it["modified"] as Long }
                    .take(query("count").toInt())
                    .map { file(it, me) })
            }
            on("GET web/documents/*") -> find("files", p(2))?.let { file(it, query("userId")) }
            on("POST web/link-previews") -> (body["urls"] as List<String>).map { link ->
                mapOf("url" to link, "thumbnailUrl" to (map("linkPreviews")[link] as Json?)?.get("thumbnailUrl"))
            }
            on("GET web/wiki-articles/*") -> find("wikiArticles", p(2))
            on("GET web/widget-layouts/*") -> map("widgetLayouts")[p(2)]
            on("GET web/comments") -> {
                val targetIds = url.ids("targetIds")
                mapOf("content" to list("comments")
                    .filter { (it["target"] as Json)["id"] in targetIds && (it["target"] as Json)["typeName"] == query("targetType") }
                    .sortedBy { it["created"] as Long }
                    .drop(query("offset").toInt())
                    .take(query("limit").toInt())
                    .map { comment(it) })
            }
            on("DELETE web/comments/*") -> if (list("comments").removeAll { it["id"] == p(2) }) Unit else null
            on("GET web/stomp") -> broker.dispatch(request)
            on("GET web/channels") -> mapOf("content" to list("channels").drop(query("page").toInt() * 20).take(20))
            else -> null
        }
        when (result) {
            null -> MockResponse().setResponseCode(404)
            is MockResponse -> result
            Unit -> MockResponse().setResponseCode(204)
            else -> MockResponse().setHeader("Content-Type", "application/json").setBody(json.toJson(result))
        }
    }

    private companion object {
        /** Moshi reads every number as a Double: whole ones become Long, and maps and lists stay mutable. */
        fun normalize(value: Any?): Any? = when (value) {
            is Map<*, *> -> value.mapValuesTo(LinkedHashMap()) { normalize(it.value) }
            is List<*> -> value.mapTo(ArrayList()) { normalize(it) }
            is Double -> if (value % 1.0 == 0.0) value.toLong() else value
            else -> value
        }
    }
}
