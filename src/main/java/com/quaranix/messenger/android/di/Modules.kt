package com.quaranix.messenger.android.di

import androidx.room.Room
import app.error.ErrorHandler
import app.feed.news.RepositoryFactory
import app.likes2.LikeableItemRepository
import com.quaranix.messenger.android.feature.likes.LikeListRepository
import com.quaranix.messenger.android.feature.likes.LocalDataSource
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The databases: CoyoDatabase on disk, the cached content in memory. */
val databaseModule = module {
    single { Room.databaseBuilder(androidContext(), CoyoDatabase::class.java, "coyo.db").build() }
    single { Room.inMemoryDatabaseBuilder(androidContext(), CoyoMemoryDatabase::class.java).build() }
}

/** The repositories, and the given factories, as the app builds them. */
val repositoryModule = module {
    single { ErrorHandler() }
    single { LikeableItemRepository(get()) }
    factory { RepositoryFactory(this, it) }
    factory { LikeListRepository(get(), LocalDataSource(get())) }
}
