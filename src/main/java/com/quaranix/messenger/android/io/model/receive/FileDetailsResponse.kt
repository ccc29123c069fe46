package com.quaranix.messenger.android.io.model.receive

/**
 * A file or folder; parent is the folder that holds it.
 */
data class FileDetailsResponse(
    val id: String,
    val parent: FileDetailsResponse?,
) {
    /** The author's display name, when a latest files widget shows authors. */
    var authorName: String? = null
}
