/*
 * Registers the app's networking singletons with Koin: preference storage, a Moshi that parses
 * layout widgets by their "key", an OkHttp client, a Retrofit bound to the stored domain, the
 * CoyoApiInterface built from that Retrofit, and two named coroutine contexts. Koin builds each
 * single lazily on the first get and then reuses it. Retrofit therefore reads the domain only
 * once, and later changes to the domain do not reach it. Consumers ask for the two contexts by the
 * names "ApiDispatcher" and "MainDispatcher".
 */
package com.quaranix.messenger.android.io.network

import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.BookmarkingWidgetResponse
import com.quaranix.messenger.android.io.model.receive.ButtonWidgetResponse
import com.quaranix.messenger.android.io.model.receive.CalloutWidgetResponse
import com.quaranix.messenger.android.io.model.receive.DividerWidgetResponse
import com.quaranix.messenger.android.io.model.receive.HeadlineWidgetResponse
import com.quaranix.messenger.android.io.model.receive.ImageWidgetResponse
import com.quaranix.messenger.android.io.model.receive.LatestBlogArticlesWidgetResponse
import com.quaranix.messenger.android.io.model.receive.LatestFilesWidgetResponse
import com.quaranix.messenger.android.io.model.receive.TeaserWidgetResponse
import com.quaranix.messenger.android.io.model.receive.TextWidgetResponse
import com.quaranix.messenger.android.io.model.receive.UnsupportedWidgetResponse
import com.quaranix.messenger.android.io.model.receive.VideoWidgetResponse
import com.quaranix.messenger.android.io.model.receive.WidgetResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleWidgetResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The backend connection: settings, Moshi (the generated adapters are found by name, other classes
 * go through KotlinJsonAdapterFactory), OkHttp, Retrofit on the backend address from the settings,
 * and the coroutine contexts for network and main-thread work.
 */
val networkModule = module {
    single { SharedPrefsStorage(androidContext()) }
    // The fallback adapter comes from a separate, plain Moshi because the main Moshi does not
    // exist yet while its widget factory is being assembled.
    single {
        // A layout's widgets are parsed by their "key"; a key the app doesn't know gives an UnsupportedWidgetResponse.
        val unsupported = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<Any>(UnsupportedWidgetResponse::class.java)
        // Picks the subclass from each widget's "key" field; a key that is not listed here goes
        // whole to the fallback adapter, so for example a widget with key "poll" becomes an
        // UnsupportedWidgetResponse.
        val widgets = PolymorphicJsonAdapterFactory.of(WidgetResponse::class.java, "key")
            .withSubtype(TeaserWidgetResponse::class.java, "teaser")
            .withSubtype(HeadlineWidgetResponse::class.java, "headline")
            .withSubtype(TextWidgetResponse::class.java, "text")
            .withSubtype(BookmarkingWidgetResponse::class.java, "bookmarking")
            .withSubtype(ImageWidgetResponse::class.java, "image")
            .withSubtype(VideoWidgetResponse::class.java, "video")
            .withSubtype(LatestBlogArticlesWidgetResponse::class.java, "latest_blog_articles")
            .withSubtype(WikiArticleWidgetResponse::class.java, "wiki_article")
            .withSubtype(LatestFilesWidgetResponse::class.java, "latest_files")
            .withSubtype(DividerWidgetResponse::class.java, "divider")
            .withSubtype(CalloutWidgetResponse::class.java, "callout")
            .withSubtype(ButtonWidgetResponse::class.java, "button")
            .withFallbackJsonAdapter(unsupported)
        // Moshi consults factories in the order they were added, so requests for WidgetResponse
        // reach the polymorphic factory before the reflective one, which cannot build an abstract
        // class.
        Moshi.Builder().add(widgets).add(KotlinJsonAdapterFactory()).build()
    }
    single { OkHttpClient() }
    single {
        // The !! throws if the stored domain is null when Retrofit is first requested, so the
        // domain must be saved before any API call is made.
        Retrofit.Builder()
            .baseUrl(get<SharedPrefsStorage>().domain!!)
            .client(get())
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
    // Creates the API proxy; its calls go through the OkHttp client, the Moshi converter and the
    // RxJava 2 call adapter set up above.
    single { get<Retrofit>().create(CoyoApiInterface::class.java) }
    // Provides the IO dispatcher for blocking network and disk work under this name; the Main
    // dispatcher below is for UI updates.
    single<CoroutineContext>(named("ApiDispatcher")) { Dispatchers.IO }
    single<CoroutineContext>(named("MainDispatcher")) { Dispatchers.Main }
}
