/*
 * Settings of a bookmarking widget; _title and _bookmarks may each be null.
 */
package com.quaranix.messenger.android.io.model.receive

import com.quaranix.messenger.android.io.persistence.data.Bookmark

data class BookmarkingWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val _title: String?,
    val _bookmarks: List<Bookmark>?,
) : WidgetSettingsResponse()
