/*
 * Callback interface for reacting to a chosen app key.
 */
package app.feed.news

import app.apps.AppKeyName

interface AppKeyListener {
    fun onAppKeySelected(appKey: AppKeyName)
}
