package com.quaranix.messenger.android.io.model.receive

/**
 * The latest files of a files app.
 */
data class LatestFilesResponse(
    val id: String,
    val app: AppResponse?,
    val files: List<FileDetailsResponse>?,
)
