/*
 * Groups the DAO, API, error handler and likes repository that the FileDetailsAction steps reach
 * through their repository field. Callers run a local action and then a remote one, look up
 * authors through a ContactLookupCall, and post the stored file to updated.
 */
package app.likes2

import androidx.lifecycle.MutableLiveData
import app.blog.article.database.FileDetailsDao
import app.error.ErrorHandler
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import retrofit2.Response

/** A step of storing fetched file details: a write to the database, a cache or the backend. */
interface FileDetailsAction {
    suspend operator fun invoke()
}

/** The stored file details, the calls that fetch and update them, and the likes of files. */
class FileDetailsRepository(
    val coyoApi: CoyoApiInterface,
    val dao: FileDetailsDao,
    val errorHandler: ErrorHandler,
    val likesRepository: LikesRepository,
) {
    /** The file whose details were stored last. */
    val updated = MutableLiveData<FileDetails>()

    /** Runs the local step, then the remote one. */
    suspend fun runLocalAndRemote(local: FileDetailsAction, remote: FileDetailsAction) {
        // A failure in the local step throws before the remote step starts.
        local()
        remote()
    }

    /** The looked-up contacts by id; a failed call goes to the error handler and gives null. */
    suspend fun lookupContacts(call: ContactLookupCall): Response<Map<String, ContactResponse>>? =
        try {
            call()
        } catch (e: Exception) {
            // Failures are reported here instead of thrown, so callers only need to handle null.
            errorHandler.handle(e)
            null
        }

    fun notifyUpdated(details: FileDetails) = updated.postValue(details)
}
