/*
 * Builds the LatestFiles entity for one widget from this payload, converting each file and keeping
 * a null file list null.
 */
package com.quaranix.messenger.android.io.model.receive

import app.blog.article.entity.LatestFiles

/**
 * The latest files of a files app.
 */
data class LatestFilesResponse(
    val id: String,
    val app: AppResponse?,
    val files: List<FileDetailsResponse>?,
) {
    fun toLatestFiles(widgetId: String) = LatestFiles(id, widgetId, app, files?.map { it.toFileDetails() })
}
