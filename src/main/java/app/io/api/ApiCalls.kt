/*
 * Thin wrappers over ApiHelper and CoyoApiInterface: one retries a suspend call, one reads a
 * Retrofit response's body, and one fetches a file's details for a user.
 */
package app.io.api

import app.api.helpers.ApiHelper
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse
import retrofit2.Response

suspend fun <T> withRetry(block: suspend () -> T): T = ApiHelper.retry(block)

fun <T> Response<T>.extractBody(): T? = ApiHelper.getBody(this)

suspend fun getFileDetails(api: CoyoApiInterface, fileId: String, userId: String): Response<FileDetailsResponse> =
    api.getFileDetails(fileId, userId)
