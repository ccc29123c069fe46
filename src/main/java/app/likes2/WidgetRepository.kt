/*
 * Fetches and returns homepage widgets by parent; the tab loaders call the list form with content
 * app or landing page ids.
 */
package app.likes2

import app.ui.widget.model.HomepageWidget

interface WidgetRepository {
    suspend fun fetchWidgets(parentId: String, label: String, parentType: String)

    /**
     * Parent ids come as a list here, not a single id as in the fetchWidgets above.
     */
    suspend fun fetchWidgets(
        parentIds: List<String>,
        label: String,
        parentType: String
    )

    suspend fun getWidgets(parentId: String): List<HomepageWidget>
}
