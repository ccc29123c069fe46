package app.page.list

import com.quaranix.messenger.android.io.persistence.data.Page

/**
 * A page in the list of a page search.
 */
data class PageListItem(val page: Page)
