/*
 * Holds a latest-files widget's settings: its source app, how many files to show, and a title.
 */
package com.quaranix.messenger.android.io.model.receive

data class LatestFilesWidgetSettingsResponse(
    override val _hideMobile: Boolean?,
    val _app: AppResponse?,
    val _fileCount: Int,
    val _title: String?,
) : WidgetSettingsResponse()
