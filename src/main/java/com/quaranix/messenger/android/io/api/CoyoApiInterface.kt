/*
 * The Retrofit endpoints the app calls, with paths relative to the base URL of the Retrofit
 * instance. Suspend functions returning Response report HTTP errors as a Response that is not
 * successful rather than as an exception, while network failures throw. The functions returning
 * Call send nothing until executed, and getChannels returns an RxJava Single. Path values fill the
 * URL template, a List @Query repeats its key once per element, and a null @Query value is left
 * out.
 */
package com.quaranix.messenger.android.io.api

import app.model.blog.BlogArticle2
import com.quaranix.messenger.android.io.model.LinkPreviewsPostRequest
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.model.receive.ContentResponse
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse
import com.quaranix.messenger.android.io.model.receive.LandingPageResponse
import com.quaranix.messenger.android.io.model.receive.LatestBlogArticleResponse
import com.quaranix.messenger.android.io.model.receive.LatestFilesResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.LikeItemResponse
import com.quaranix.messenger.android.io.model.receive.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.PageResponse
import com.quaranix.messenger.android.io.model.receive.SubscriptionResponse
import com.quaranix.messenger.android.io.model.receive.WidgetLayoutResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleWidgetDataResponse
import com.quaranix.messenger.android.io.model.send.LatestBlogArticleListRequest
import com.quaranix.messenger.android.io.persistence.data.Subscription
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's REST calls, all under /web/.
 */
interface CoyoApiInterface {
    /**
     * itemId fills {targetId}; the answer body is a LikeCountResponse.
     */
    @POST("web/like-targets/{targetType}/{targetId}/likes/{userId}")
    suspend fun likeItem(
        @Path("targetType") targetType: String,
        @Path("targetId") itemId: String,
        @Path("userId") userId: String,
    ): Response<LikeCountResponse>

    /**
     * Same URL as likeItem; DELETE removes that user's like instead of adding it.
     */
    @DELETE("web/like-targets/{targetType}/{targetId}/likes/{userId}")
    suspend fun dislikeItem(
        @Path("targetType") targetType: String,
        @Path("targetId") itemId: String,
        @Path("userId") userId: String,
    ): Response<LikeCountResponse>

    /**
     * Sends both page and offset, and the limit argument goes out as the query key "size".
     */
    @GET("web/like-targets/{targetType}/{targetId}/likes")
    suspend fun getLikes(
        @Path("targetType") targetType: String,
        @Path("targetId") targetId: String,
        @Query("page") page: Int,
        @Query("offset") offset: Int,
        @Query("size") limit: Int,
        @Query("sort") sort: String,
    ): Response<ContentResponse<LikeItemResponse>>

    /**
     * An overload told apart by its parameters; each id in targetIds becomes its own "ids" query
     * value.
     */
    @GET("web/like-targets/{targetType}")
    suspend fun getLikes(
        @Path("targetType") targetType: String,
        @Query("userId") userId: String,
        @Query("ids") targetIds: List<String>,
    ): Response<Map<String, LikeCountResponse>>

    /**
     * A null category drops that key from the query, while categories is always sent.
     */
    @GET("web/pages")
    suspend fun getPageFeed(
        @Query("page") page: Int,
        @Query("category") category: String?,
        @Query("categories") categories: String,
        @Query("size") size: Int,
    ): Response<ContentResponse<PageResponse>>

    /**
     * A Call overload with two more query values; it runs only on execute() or enqueue().
     */
    @GET("web/pages")
    fun getPageFeed(
        @Query("page") page: Int,
        @Query("category") category: String?,
        @Query("categories") categories: String,
        @Query("size") size: Int,
        @Query("additionalFields") additionalFields: String,
        @Query("searchQuery") searchQuery: String,
    ): Call<ContentResponse<PageResponse>>

    @GET("web/pages/{pageId}")
    suspend fun getPage(@Path("pageId") pageId: String): Response<PageResponse>

    /**
     * Same request as getSubscriptionsSynchronously, but suspending.
     */
    @GET("web/users/{userId}/subscriptions")
    suspend fun getSubscriptions(
        @Path("userId") userId: String,
        @Query("ids") ids: List<String>,
    ): Response<List<SubscriptionResponse>>

    /**
     * Call.execute() blocks the calling thread, so it must not run on Android's main thread.
     */
    @GET("web/users/{userId}/subscriptions")
    fun getSubscriptionsSynchronously(
        @Path("userId") userId: String,
        @Query("ids") ids: List<String>,
    ): Call<List<SubscriptionResponse>>

    /**
     * The subscription goes as the JSON request body; Response<Unit> carries no body.
     */
    @POST("web/users/{userId}/subscriptions")
    suspend fun addSubscription(@Path("userId") userId: String, @Body subscription: Subscription): Response<Unit>

    /**
     * The page id in the path picks which subscription is removed.
     */
    @DELETE("web/users/{userId}/subscriptions/{pageId}")
    suspend fun deleteSubscription(@Path("userId") userId: String, @Path("pageId") pageId: String): Response<Unit>

    @GET("web/senders/{senderId}/apps/{appId}")
    suspend fun getApp(@Path("senderId") senderId: String, @Path("appId") appId: String): Response<AppResponse>

    @GET("web/senders/{senderId}/apps")
    suspend fun getApps(@Path("senderId") senderId: String): Response<List<AppResponse>>

    @GET("web/landing-pages")
    suspend fun getLandingPages(): Response<List<LandingPageResponse>>

    /**
     * A POST that reads data: the request selecting the articles goes in the body.
     */
    @POST("web/blog-articles/latest")
    suspend fun getLatestBlogArticles(@Body request: LatestBlogArticleListRequest): Response<List<LatestBlogArticleResponse>>

    @GET("web/blog-articles/{id}")
    suspend fun getBlogArticle(@Path("id") id: String): Response<BlogArticle2>

    /**
     * A null appId leaves that key out of the query.
     */
    @GET("web/latest-files")
    suspend fun getLatestFiles(@Query("appId") appId: String?, @Query("count") count: Int): Response<LatestFilesResponse>

    /**
     * Each file id becomes its own "fileIds" query value.
     */
    @GET("web/senders/{senderId}/apps/{appId}/authors")
    suspend fun getAuthors(
        @Path("senderId") senderId: String,
        @Path("appId") appId: String,
        @Query("fileIds") fileIds: List<String>,
    ): Response<Map<String, ContactResponse>>

    @GET("web/documents/{fileId}")
    suspend fun getFileDetails(@Path("fileId") fileId: String, @Query("userId") userId: String): Response<FileDetailsResponse>

    /**
     * The URLs travel in the body, wrapped in LinkPreviewsPostRequest.
     */
    @POST("web/link-previews")
    suspend fun generateLinkPreviews(@Body request: LinkPreviewsPostRequest): Response<List<LinkPreviewResponse>>

    @GET("web/wiki-articles/{articleId}")
    suspend fun getWikiArticleForWidget(@Path("articleId") articleId: String): Response<WikiArticleWidgetDataResponse>

    /**
     * mobile is sent as the text "true" or "false".
     */
    @GET("web/widget-layouts/{location}")
    suspend fun getWidgetLayout(
        @Path("location") location: String,
        @Query("parentId") parentId: String,
        @Query("mobile") mobile: Boolean,
        @Query("parentType") parentType: String,
    ): Response<WidgetLayoutResponse>

    /**
     * Paging here uses offset and limit, not page numbers as in getLikes.
     */
    @GET("web/comments")
    suspend fun getComments(
        @Query("targetType") targetType: String,
        @Query("senderId") senderId: String,
        @Query("targetIds") targetIds: List<String>,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Response<ContentResponse<CommentResponse>>

    @DELETE("web/comments/{commentId}")
    suspend fun deleteComment(@Path("commentId") commentId: String): Response<Unit>

    /**
     * The Single sends its request on each subscription; it needs an RxJava call adapter on the
     * Retrofit instance, and the items arrive as Any.
     */
    @GET("web/channels")
    fun getChannels(
        @Query("page") page: Int,
        @Query("query") query: String?,
        @Query("subscribed") subscribed: Boolean,
        @Query("sort") sort: String?,
    ): Single<ContentResponse<Any>>
}
