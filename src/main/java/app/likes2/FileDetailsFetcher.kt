/*
 * Fetches one file's details inside withRetry and emits the raw response to the collector. When a
 * successful response has a body, it first stores the converted details through two
 * local-and-remote passes in order. It then looks up a contact for the file's id and saves the
 * details again with that display name. Exceptions other than cancellation go to the error handler
 * and are not rethrown.
 */
package app.likes2

import app.io.api.extractBody
import app.io.api.getFileDetails
import app.io.api.withRetry
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class FileDetailsFetcher(
    private val repository: FileDetailsRepository,
    private val fileId: String,
    private val userId: String,
) {
    suspend operator fun invoke(collector: FlowCollector<Response<FileDetailsResponse>>) {
        try {
            withRetry {
                val response = getFileDetails(repository.coyoApi, fileId, userId)
                // The body is only read from a successful response
                val body = if (response.isSuccessful) response.extractBody() else null
                if (body != null) {
                    val fileDetails = body.toFileDetails()
                    repository.runLocalAndRemote(
                        FileDetailsSaver(repository, fileDetails),
                        FileDetailsCacheWrite(fileDetails)
                    )
                    repository.runLocalAndRemote(
                        FileDetailsLocalUpdate(repository, fileDetails),
                        FileDetailsRemoteUpdate(repository, fileDetails)
                    )
                    val parentRel = body.parent?.displayName ?: ""
                    val contacts = repository.lookupContacts(
                        ContactLookupCall(repository, fileId, parentRel, listOf(fileDetails.id))
                    )
                    // A missing lookup result, body or entry for this id gives an empty display
                    // name, never null.
                    val displayName = contacts?.body()?.get(fileDetails.id)?.displayName ?: ""
                    // Only the saved copy carries the looked-up name; notifyUpdated receives the
                    // details without it.
                    repository.dao.save(fileDetails.copy(displayName = displayName))
                    repository.notifyUpdated(fileDetails)
                }
                // Every response that reaches this line is emitted, including unsuccessful ones,
                // so collectors must check isSuccessful themselves.
                collector.emit(response)
            }
        } catch (exception: Exception) {
            // Cancellation is caught but neither reported nor rethrown, so the caller returns
            // normally.
            if (exception !is CancellationException) {
                repository.errorHandler.handle(exception)
            }
        }
    }
}
