package app.likes2

import com.quaranix.messenger.android.io.persistence.data.FileDetails

class FileDetailsSaver(
    private val repository: DocumentsAppRepository,
    private val details: FileDetails,
) {
    /**
     * Each call saves the same details given at construction.
     */
    suspend operator fun invoke() = repository.dao.save(details)
}
