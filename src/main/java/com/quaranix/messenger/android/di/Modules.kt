package com.quaranix.messenger.android.di

import androidx.room.Room
import app.feed.news.scriptMessageHandlerFactory
import app.likes2.NetworkRepository
import app.likes2.TranslationsRepository
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The databases and the DAOs that callers resolve by type. */
val databaseModule = module {
    single { Room.inMemoryDatabaseBuilder(androidContext(), CoyoMemoryDatabase::class.java).build() }
}

/** The repositories and the given factories, as the app builds them. */
val repositoryModule = module {
    single<NetworkRepository> { TranslationsRepository(androidApplication()) }
    factory(definition = scriptMessageHandlerFactory)
}
