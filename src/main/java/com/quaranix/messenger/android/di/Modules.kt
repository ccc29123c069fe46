/*
 * Koin modules that wire the app's object graph. databaseModule opens the two Room databases and
 * exposes their DAOs. repositoryModule builds repositories and services that take those DAOs
 * through get(), and feedModule adds the feed view models and the fragment scopes. get() matches
 * by type across all loaded modules, so a definition may use one from another module. A single is
 * built on its first request and then shared, factory builds a new instance per request, scoped
 * builds one per open scope, and viewModel builds one per ViewModelStore owner.
 */
package com.quaranix.messenger.android.di

import androidx.room.Room
import app.analytics.Analytics
import app.contacts.ui.ContactsAdapterFactory
import app.contacts.ui.DefaultAvatarConfigFactory
import app.contacts.ui.HomeContactsAdapterFactory
import app.contacts.ui.HomeContactsListFragment
import app.contacts.ui.LargeAvatarConfigFactory
import app.contacts.ui.NewColleaguesAdapterFactory
import app.error.ErrorHandler
import app.feature.FeatureManager
import app.feed.news.ArticleRepository
import app.feed.news.CommentRepository
import app.feed.news.CommentsViewModel
import app.feed.news.FeedsFragment
import app.feed.news.FeedsViewModel
import app.feed.news.LandingPageRepository
import app.feed.news.NewsContainerFragment
import app.feed.news.NewsDetailsFragment
import app.feed.news.RepositoryFactory
import app.feed.news.TimelineType
import app.feed.news.scriptMessageHandlerFactory
import app.feed.news.viewModelDependencies
import app.image.ImageLoader
import app.likes2.FileDetailsRepository
import app.likes2.WidgetRepository
import app.likes2.LikeableItemRepository
import app.likes2.StringRepository
import app.likes2.TranslationsRepository
import app.page.repository.AppsRepository
import app.page.repository.ChannelMapper
import app.page.repository.ChannelsService
import app.page.repository.PageRepository
import app.storage.apps.AppsDaoWrapper
import app.widget.fetch.WidgetRepositoryImpl
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.ContactsAdapter
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.feature.likes.LikeListRepository
import com.quaranix.messenger.android.feature.likes.LocalDataSource
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import io.noties.markwon.Markwon
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** The databases (CoyoDatabase on disk, the cached content in memory) and the DAOs that callers resolve by type. */
val databaseModule = module {
    // Only this database object is registered; every DAO in this module comes from
    // CoyoMemoryDatabase instead.
    single { Room.databaseBuilder(androidContext(), CoyoDatabase::class.java, "app.db").build() }
    // An in-memory Room database keeps its content only while the process lives; as a single, all
    // DAOs below share this one instance and see each other's writes.
    single { Room.inMemoryDatabaseBuilder(androidContext(), CoyoMemoryDatabase::class.java).build() }
    single { get<CoyoMemoryDatabase>().pageDao() }
    single { get<CoyoMemoryDatabase>().appDao() }
    single { AppsDaoWrapper(get()) }
    single { get<CoyoMemoryDatabase>().widgetDao() }
    single { get<CoyoMemoryDatabase>().latestBlogArticleDao() }
    single { get<CoyoMemoryDatabase>().latestFilesDao() }
    single { get<CoyoMemoryDatabase>().wikiArticleWidgetDao() }
    single { get<CoyoMemoryDatabase>().videoPreviewDataDao() }
    single { get<CoyoMemoryDatabase>().fileDetailsDao() }
    single { get<CoyoMemoryDatabase>().commentDao() }
}

/** The repositories and the given factories, as the app builds them. */
val repositoryModule = module {
    single { ErrorHandler() }
    // named("ApiDispatcher") needs a definition with that qualifier among the loaded modules, or
    // Koin throws when PageRepository is first requested; the same holds for every use below.
    single { PageRepository(get(), get(), get(), get(), get(), get(named("ApiDispatcher"))) }
    single { AppsRepository(get(), get(), get(named("ApiDispatcher")), get()) }
    single { ChannelsService(get()) }
    // factory, so each request gets a fresh ChannelMapper rather than a shared one.
    factory { ChannelMapper(get()) }
    single { FeatureManager(androidContext()) }
    // Bound to the interface type only, so callers must ask for WidgetRepository; asking for
    // WidgetRepositoryImpl finds no definition.
    single<WidgetRepository> { WidgetRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(named("ApiDispatcher")), get()) }
    // Likewise bound as StringRepository, built with the application context so it outlives any
    // activity.
    single<StringRepository> { TranslationsRepository(androidApplication()) }
    factory(definition = scriptMessageHandlerFactory)
    single { LikeableItemRepository(get()) }
    // Inside a definition, this is the resolving Koin scope and it holds the parameters the caller
    // passed, so RepositoryFactory can resolve further definitions with them.
    factory { RepositoryFactory(this, it) }
    // A new LikeListRepository per request, each with its own LocalDataSource around the shared
    // in-memory database.
    factory { LikeListRepository(get(), LocalDataSource(get())) }
    single { ImageLoader(get()) }
    single { Markwon.create(androidContext()) }
    single { FileDetailsRepository(get(), get(), get(), get()) }
    single { CommentRepository(get(), get(), get()) }
    factory { ArticleRepository(get(), get(), get()) }
    single { Analytics(get(), get(named("ApiDispatcher"))) }
    // Definitions in this block resolve only through a HomeContactsListFragment scope, and scoped
    // instances live as long as that scope.
    scope<HomeContactsListFragment> {
        scoped(definition = ContactsAdapterFactory)
        // Reuses whatever get<ContactsAdapter>() resolves in this scope instead of building a
        // second adapter, so both lookups meet the same list.
        scoped<BaseContactsAdapter>(named("HomeContactsAdapter")) { get<ContactsAdapter>() }
        scoped(definition = HomeContactsAdapterFactory)
        scoped(definition = NewColleaguesAdapterFactory)
        // Both avatar configs are factories, and only the qualifier tells them apart when they are
        // requested.
        factory(named("DefaultAvatarConfig"), definition = DefaultAvatarConfigFactory)
        factory(named("LargeAvatarConfig"), definition = LargeAvatarConfigFactory)
    }
}

/** The feed screens: their view model and the landing pages it reads; each BaseFragment is a Koin scope. */
val feedModule = module {
    single { LandingPageRepository(get(), get()) }
    // The five values come from the caller's parametersOf in this order and are matched by
    // position, so a caller that swaps two strings gets them swapped here; the other five
    // arguments come from the graph.
    viewModel { (type: TimelineType, senderName: String, senderId: String, appId: String?, appKey: String?) ->
        FeedsViewModel(type, senderName, senderId, appId, appKey, get(), get(), get(), get(), get())
    }
    // These scopes declare no definitions of their own, so anything resolved through them comes
    // from the root definitions.
    scope<NewsContainerFragment> {}
    scope<FeedsFragment> {}
    scope<NewsDetailsFragment> {}
    scope<CommentsFragment> {}
    viewModel(definition = viewModelDependencies)
    // One CommentsViewModel per ViewModelStore owner, so each CommentsFragment holds its own
    // across configuration changes.
    viewModel { CommentsViewModel(get(), get(), get(), get(named("ApiDispatcher"))) }
}
