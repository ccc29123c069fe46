/*
 * Logs each error through Timber at error level and does nothing more.
 */
package app.error

import timber.log.Timber

/**
 * Reports errors of the app's background work.
 */
class ErrorHandler {
    fun handle(e: Throwable) {
        Timber.e(e)
    }
}
