package app.likes2

import app.ui.widget.model.FileDetailsEntity

interface FileDetailsSource {
    suspend fun updateFileDetails(fileId: String, labels: String, version: String)

    /**
     * Labels come as a list here, not a single string as in updateFileDetails.
     */
    suspend fun setFileLabels(
        labels: List<String>,
        fileId: String,
        version: String
    )

    suspend fun getFileDetailsList(listOfFiles: String): List<FileDetailsEntity>
}
