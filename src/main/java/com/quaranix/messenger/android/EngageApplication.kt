/*
 * Sets up logging and dependency injection once, when the application process is created.
 */
package com.quaranix.messenger.android

import android.app.Application
import app.bookmarks.ui.homepageModule
import com.quaranix.messenger.android.di.databaseModule
import com.quaranix.messenger.android.di.feedModule
import com.quaranix.messenger.android.di.repositoryModule
import com.quaranix.messenger.android.io.network.networkModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

/** The app: starts Koin with all of its modules. */
class EngageApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // The tree count guard keeps a debug tree from being planted twice.
        if (Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())
        // Koin can be started only once per process, and every injection needs these definitions,
        // so this runs first in onCreate.
        startKoin {
            // Supplies the application context to definitions that ask for androidContext().
            androidContext(this@EngageApplication)
            // Every definition that the app resolves must live in one of these five modules.
            modules(networkModule, databaseModule, repositoryModule, feedModule, homepageModule)
        }
    }
}
