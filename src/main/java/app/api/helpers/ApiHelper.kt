/*
 * Stateless helpers shared by code that talks to the backend and shows file lists. retry wraps any
 * suspend call, getBody turns an unsuccessful Response into null, and the remaining functions map
 * file data to a route or a drawable.
 */
package app.api.helpers

import androidx.recyclerview.widget.RecyclerView
import app.data.files.FileIcons
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.riesemueller.engage.android.R
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response
import timber.log.Timber

object ApiHelper {
    private const val ATTEMPTS = 3

    /**
     * Runs block until it returns, at most three times; the last attempt's exception is thrown.
     */
    suspend fun <T> retry(block: suspend () -> T): T {
        // The first ATTEMPTS - 1 tries swallow ordinary exceptions. With ATTEMPTS 3, failures on
        // tries one and two are only logged, and the third try's result or exception goes straight
        // to the caller. With ATTEMPTS 1 the loop runs zero times and block runs once.
        repeat(ATTEMPTS - 1) {
            try {
                return block()
            } catch (e: CancellationException) {
                // Cancellation is rethrown at once, so a cancelled coroutine stops instead of
                // being counted as a failed attempt and retried.
                throw e
            } catch (e: Exception) {
                Timber.w(e, "Attempt failed, retrying")
            }
        }
        return block()
    }

    /**
     * The body of a successful response, else null.
     */
    fun <T> getBody(response: Response<T>): T? = if (response.isSuccessful) response.body() else null

    suspend fun getApps(api: CoyoApiInterface, pageId: String): Response<List<AppResponse>> = api.getApps(pageId)

    /** Whether the list can still be scrolled towards its end. */
    fun canScrollDown(list: RecyclerView): Boolean = list.canScrollVertically(1)

    /** The backend route of a file's document. */
    fun toRoute(details: FileDetails): String = "/web/senders/${details.senderId}/documents/${details.id}"

    /**
     * The when has no else branch, so every FileIcons value needs its own drawable here before
     * this compiles.
     */
    fun iconResource(icon: FileIcons): Int = when (icon) {
        FileIcons.PDF -> R.drawable.ic_file_pdf
        FileIcons.SPREADSHEET -> R.drawable.ic_file_spreadsheet
        FileIcons.IMAGE -> R.drawable.ic_file_image
        FileIcons.OTHER -> R.drawable.ic_file
    }
}
