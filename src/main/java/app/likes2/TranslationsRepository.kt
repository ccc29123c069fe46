/*
 * Resolves Android string and plural resources with format arguments. Each result is exposed as
 * LiveData built from a one-value flow, which runs when that LiveData becomes active.
 */
package app.likes2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.flow

class TranslationsRepository(
    private val application: Application
) : StringRepository {

    // A failed attempt is retried once with the same arguments
    override fun getString(resId: Int, vararg formatArgs: Any): LiveData<String> = flow {
        try {
            emit(application.getString(resId, *formatArgs))
        } catch (e: Exception) {
            // A second failure is not caught, so it escapes the flow.
            emit(application.getString(resId, *formatArgs))
        }
    }.asLiveData()

    override fun getPluralString(resId: Int, quantity: Int, vararg formatArgs: Any): LiveData<String> = flow {
        try {
            emit(application.resources.getQuantityString(resId, quantity, *formatArgs))
        } catch (e: Exception) {
            // Quantity selects the plural form under the current locale's rules.
            emit(application.resources.getQuantityString(resId, quantity, *formatArgs))
        }
    }.asLiveData()
}
