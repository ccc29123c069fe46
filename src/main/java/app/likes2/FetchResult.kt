/*
 * Wraps repository data with its load state. Collectors branch on the subclass, as SingleAppTab
 * does with LoadingResource and SuccessResource.
 */
package app.likes2

/**
 * The state of data that is fetched from the backend and stored: loading (with what is stored so
 * far), success, or an error with the stored data.
 */
sealed class FetchResult<out T> {
    data class LoadingResource<T>(val data: T? = null) : FetchResult<T>()
    data class SuccessResource<T>(val data: T?) : FetchResult<T>()
    data class ErrorResource<T>(val message: String?, val data: T?) : FetchResult<T>()
}
